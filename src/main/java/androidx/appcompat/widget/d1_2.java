/*
 * A Runnable where kind picks the work: 1 starts a search view's show animation through its
 * helper, and 3 redraws a body-shape editor's preview.
 */
package androidx.appcompat.widget;

import android.animation.AnimatorSet;

import com.google.android.material.search.n_2;
import com.google.android.material.search.r_2;
import com.king.desy.xolo.BodyShape.BodyShapeEditor3;

/**
 * Merged task of the app that the build moved into this package: one instance per caller and
 * kind; run() casts target to the type its kind expects.
 */
public final class d1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // A search view opening from its bar starts the show animation.
                r_2 helper = (r_2) target;
                // c(true) builds the animator set; the listener is attached before start so it
                // observes the whole run.
                AnimatorSet animatorSet = helper.c(true);
                animatorSet.addListener(new n_2(helper));
                animatorSet.start();
                break;
            }
            case 3:
                // A warp frame was drawn into the editor's bitmap off the UI thread.
                ((BodyShapeEditor3.WarpFrameTicker) target).editor.previewImage.invalidate();
                break;
        }
    }
}
