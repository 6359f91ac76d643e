package com.google.android.material.textfield;

import android.view.View;

import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Sketch.SketchActivity;

/**
 * Merged click handler of the app that the build moved into this package: one instance per
 * screen and kind; onClick casts target to the type its kind expects.
 */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 8:
                ((DripActivity) target).onBackPressed();
                break;
            case 13:
                ((SketchActivity) target).onBackPressed();
                break;
        }
    }
}
