/*
 * A Runnable whose kind 4 swaps a BodyShapeEditor2 from its mask layout to its image strip; any
 * other kind does nothing.
 */
package androidx.appcompat.widget;

import android.view.View;

import com.king.desy.xolo.BodyShape.BodyShapeEditor2;

/**
 * Merged task of the app that the build moved into this package: one instance per caller and
 * kind; run() casts target to the type its kind expects.
 */
public final class z0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public z0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                // The stretched band shows in the strip while the bar moves.
                BodyShapeEditor2 editor = (BodyShapeEditor2) target;
                // The strip's middle image gets the current maskBitmap before it is shown.
                editor.middleImage.setImageBitmap(editor.maskBitmap);
                // INVISIBLE keeps the mask layout's space in the layout, so the strip appears
                // without shifting other views.
                editor.maskLayout.setVisibility(View.INVISIBLE);
                editor.imageStrip.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
