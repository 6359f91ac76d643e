package com.google.android.material.search;

import android.animation.ValueAnimator;

import drawable.FractionDrawable;

public final class l_2 implements ValueAnimator.AnimatorUpdateListener {
    public final FractionDrawable a;
    public l_2(FractionDrawable shape) {
        this.a = shape;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        FractionDrawable shape = this.a;
        float f = valueAnimator.getAnimatedFraction();
        // Redraws only when the fraction changed, so frames that repeat a value cost no
        // invalidate.
        if (shape.progress != f) {
            shape.progress = f;
            shape.invalidateSelf();
        }
    }
}
