/*
 * Runnable that picks its action by kind, with target as the object the action works on. Only kind
 * 4 does anything: it greys MosaicActivity's static undo button using the colour resource from
 * target's resources. Any other kind returns at once.
 */
package tasks;

import android.view.View;

import com.king.desy.xolo.Mosaic.MosaicActivity;
import com.king.desy.xolo.R;

/**
 * Merged task posted to a view's activity; run() casts target to the type its kind expects.
 */
public final class ViewTask implements Runnable {
    /**
     * Cast in run() according to kind; kind 4 needs a View, or run() throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                // Mosaic undo has nothing left to take back.
                MosaicActivity.undoButton.setColorFilter(((View) target).getResources().getColor(R.color.blackgray));
                return;
        }
    }
}
