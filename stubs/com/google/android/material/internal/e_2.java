package com.google.android.material.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Material's FadeThroughDrawable (Material 1.8+, written e_2): draws the first
 * drawable fading out over the first half of the progress and the second fading in over the rest.
 */
public class e_2 extends Drawable {
    private final Drawable first;
    private final Drawable second;
    private float progress;

    public e_2(Drawable first, Drawable second) {
        this.first = first;
        this.second = second;
    }

    /** Sets the progress, 0 to 1. */
    public void a(float value) {
        if (progress != value) {
            progress = value;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        first.setBounds(getBounds());
        second.setBounds(getBounds());
        first.setAlpha((int) (255 * Math.max(0f, 1f - progress * 2f)));
        second.setAlpha((int) (255 * Math.max(0f, progress * 2f - 1f)));
        first.draw(canvas);
        second.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        first.setColorFilter(colorFilter);
        second.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
