/*
 * Animates the corners of the clip path on the controller's ClippableRoundedCornerLayout. Over the
 * animation, the radius falls from b to zero around the fixed rect c.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class m_2 implements ValueAnimator.AnimatorUpdateListener {
    public final r_2 a;
    public final float b;
    public final Rect c;
    public m_2(r_2 view, float radius, Rect rect) {
        this.a = view;
        this.b = radius;
        this.c = rect;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        r_2 searchTransitionController = this.a;
        Rect rect = this.c;
        // Corner radius shrinks to zero as the animation advances
        float f = this.b * (1.0f - valueAnimator.getAnimatedFraction());
        ClippableRoundedCornerLayout clippableRoundedCornerLayout = searchTransitionController.c;
        RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
        // The path is created once and reused. reset clears the previous frame's shape, so only
        // the current rounded rect remains.
        if (clippableRoundedCornerLayout.a == null) {
            clippableRoundedCornerLayout.a = new Path();
        }
        clippableRoundedCornerLayout.a.reset();
        clippableRoundedCornerLayout.a.addRoundRect(rectF, f, f, Path.Direction.CW);
        clippableRoundedCornerLayout.a.close();
        // invalidate makes the layout redraw with the new clip on the next frame.
        clippableRoundedCornerLayout.invalidate();
    }
}
