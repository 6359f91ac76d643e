/*
 * Draws a 4-pixel outlined circle at the centre of the view to preview the splash size.
 * setShapeRadiusRatio stores the radius in pixels and redraws.
 */
package com.king.desy.xolo.Effect.Splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the splash shape at the size the size bar gives, before it is applied.
 */
public class ShapeView extends View {
    public float radius = 50f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void setShapeRadiusRatio(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is capped at half the smaller side minus 2, which keeps the stroke inside the
        // view; a 100x80 view shows at most a radius of 38.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(radius, Math.min(getWidth(), getHeight()) / 2f - 2), paint);
    }
}
