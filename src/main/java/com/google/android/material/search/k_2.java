/*
 * Forwards each animation frame to one target chosen by kind. Kind 0 passes the animated fraction
 * to an internal e_2. Any other kind treats the target as a text field r_2 and uses the animated
 * value as the alpha of its d view.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;

import com.google.android.material.textfield.t_2;

public final class k_2 implements ValueAnimator.AnimatorUpdateListener {
    public final int a;
    public final Object b;
    public k_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.a) {
            case 0:
                ((com.google.android.material.internal.e_2) b).a(valueAnimator.getAnimatedFraction());
                return;
            default:
                // The text field r_2 is held through its t_2 type. The animator must produce Float
                // values, or the unboxing cast below throws ClassCastException.
                t_2 delegate = (com.google.android.material.textfield.r_2) b;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                delegate.d.setAlpha(floatValue);
                return;
        }
    }
}
