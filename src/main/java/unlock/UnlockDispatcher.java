package unlock;

import dialog.LoadingDialog;

/**
 * Merged callback: one instance per screen and mode. Each method casts target to the type that
 * its mode expects.
 */
public final class UnlockDispatcher implements LoadingDialog.OnItemRemovedListener {
    public final Object target;
    public final int mode;

    public UnlockDispatcher(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onItemRemoved(int position) {
        switch (mode) {
        }
    }
}
