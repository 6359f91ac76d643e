package app.editor.core;

import app.ui.adapter.OnItemSelectListener;
import dialog.LoadingDialog;

/**
 * Merged callback: one instance per screen and mode. Each method casts target to the type that
 * its mode expects.
 */
public final class ActionDispatcher2 implements OnItemSelectListener, LoadingDialog.OnItemRemovedListener {
    public final Object target;
    public final int mode;

    public ActionDispatcher2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(int position) {
        switch (mode) {
        }
    }

    public final void onItemSelected(int position, String path) {
        switch (mode) {
        }
    }

    @Override
    public final void onItemRemoved(int position) {
        switch (mode) {
        }
    }
}
