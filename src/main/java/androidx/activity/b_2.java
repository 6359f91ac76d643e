/*
 * A Runnable that several screens post; kind picks the action run on target, and a kind without a
 * case does nothing.
 */
package androidx.activity;

import com.google.android.material.search.SearchView;
import android.view.View;

import com.king.desy.xolo.Paint.PaintActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.desy.DesyActivity;

/**
 * Merged task of the app that the build moved into this package: one instance per caller and
 * kind; run() casts target to the type its kind expects.
 */
public final class b_2 implements Runnable {
    public final Object target;
    /**
     * Cases 5, 7 and 8. Some cases break and some return, with the same effect because nothing
     * follows the switch.
     */
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                // A search view in an adjustNothing window focuses its text once shown.
                ((SearchView) target).d();
                break;
            case 8:
                // Desy switched between the colour and grey panels: render that panel's look.
                ((DesyActivity) target).render();
                return;
            case 7:
                // Paint redo has nothing left to bring back.
                PaintActivity.redoButton.setColorFilter(((View) target).getResources().getColor(R.color.blackgray));
                return;
        }
    }
}
