/*
 * Drives a DrawerArrowDrawable's progress from an animator's fraction, so the icon moves between
 * its drawer shape at 0 and its arrow shape at 1 as the animation runs.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public final class l_2 implements ValueAnimator.AnimatorUpdateListener {
    public final DrawerArrowDrawable a;
    public l_2(DrawerArrowDrawable shape) {
        this.a = shape;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        DrawerArrowDrawable shape = this.a;
        float f = valueAnimator.getAnimatedFraction();
        // setProgress is skipped when the value is unchanged, avoiding a redundant redraw request.
        if (shape.getProgress() != f) {
            shape.setProgress(f);
        }
    }
}
