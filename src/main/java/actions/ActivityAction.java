/*
 * Routes three kinds of UI callback (item removal from the loading dialog, a pick in the text
 * list, and zoom from the touch listener) to one screen. The mode given at construction decides
 * which screen type target is cast to and what is done. A mode with no case in a switch makes that
 * callback do nothing. setScale ignores mode and always treats target as a BlurAllActivity.
 */
package actions;

import android.graphics.PorterDuffXfermode;

import app.blur.ZoomTouchListener;
import app.ui.adapter.TextAdapter;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import dialog.LoadingDialog;

import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.Ratio.RatioActivity;

/**
 * Merged callback: one instance per screen and mode. Each method casts target to the type that
 * its mode expects.
 */
public final class ActivityAction implements LoadingDialog.OnItemRemovedListener, TextAdapter.OnTextSelectListener, ZoomTouchListener.ZoomHost {
    /**
     * The screen acted on; each branch casts it, so a target of another type throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Picks the branch: 7, 9 and 13 for removals, 10 for text selection.
     */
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
            case 13: {
                // A watched video unlocks the ratio screen's background category.
                RatioActivity activity = (RatioActivity) target;
                // Clears the ad flag on the item at position in the first category only, then
                // persists it; for example, position 3 writes is_removed_3 = true, and apply()
                // saves without blocking.
                activity.categories.get(0).items.get(position).setAd(false);
                activity.prefs.edit().putBoolean("is_removed_" + position, true).apply();
                // Refresh comes after the flag change so the menu redraws with the item's new
                // state.
                activity.menuAdapter.refresh();
                break;
            }
        }
    }

    @Override
    public final void onTextSelected(int position) {
        switch (mode) {
            case 10: {
                // The exposure screen's blend mode for the backdrop over the cut-out.
                ExposureActivity activity = (ExposureActivity) target;
                // Does nothing while the exposure view is not yet built; otherwise the blend item
                // at position supplies the PorterDuff mode, and invalidate redraws with it.
                if (activity.exposureView != null) {
                    activity.exposureView.overlayPaint.setXfermode(new PorterDuffXfermode(activity.blendItems.get(position).mode));
                    activity.exposureView.invalidate();
                }
                break;
            }
        }
    }

    public final void setScale(float scale) {
        ((BlurAllActivity) target).scale = scale;
    }
}
