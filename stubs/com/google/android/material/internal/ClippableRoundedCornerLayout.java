package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.FrameLayout;

/**
 * Stand-in for Material's ClippableRoundedCornerLayout (Material 1.8+): a frame that clips its
 * children to the path a when one is set.
 */
public class ClippableRoundedCornerLayout extends FrameLayout {
    public Path a;

    public ClippableRoundedCornerLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (a == null) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(a);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
