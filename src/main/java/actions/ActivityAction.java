package actions;

import app.ui.adapter.TextAdapter;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import dialog.LoadingDialog;

/**
 * Merged callback: one instance per screen and mode. Each method casts target to the type that
 * its mode expects.
 */
public final class ActivityAction implements LoadingDialog.OnItemRemovedListener, TextAdapter.OnTextSelectListener {
    public final Object target;
    public final int mode;

    public ActivityAction(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onItemRemoved(int position) {
        switch (mode) {
            case 7:
                ((NeonActivity) target).markRemoved(position);
                break;
            case 9:
                ((SilhoetteActivity) target).markRemoved(position);
                break;
        }
    }

    @Override
    public final void onTextSelected(int position) {
        switch (mode) {
        }
    }
}
