/*
 * Composes the splash picture in bitmap pixels and draws it through a fit-and-zoom matrix. reset
 * allocates the stroke mask at the grey photo's size, and applyScale builds matrix and its
 * inverse. Touches map back through inverse to move the shape or paint strokes, and refresh
 * rebuilds resultBitmap from fresh copies each time. The view reads
 * SplashEffectActivity.effectBitmap and originalBitmap, so the activity must set them before
 * calling reset or applyBitmap.
 */
package com.king.desy.xolo.Effect.Splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour splash: the photo in grey with colour kept inside a mask. The mask is the circle shape
 * (drawMode 0: a touch moves it) plus whatever the finger painted (drawMode 1). With the Gray
 * choice (overlayBitmap is not the original) it is the other way round: grey inside, colour
 * outside. colorBitmap is the colour layer, tinted by the colour list.
 */
public class PolishSplashView extends View {
    /** The composed picture at the photo's size; done hands it back to the editor. */
    public static Bitmap resultBitmap;
    /**
     * All three must match effectBitmap's size, because refresh stacks them at 0,0 without
     * scaling.
     */
    public Bitmap colorBitmap, overlayBitmap, strokeBitmap;
    /**
     * 0 moves the circle shape and any other value paints strokes. refresh draws the circle only
     * in mode 0.
     */
    public int drawMode = 0;
    public Matrix matrix = new Matrix();
    public Matrix inverse = new Matrix();
    public float[] matrixValues = new float[9];
    /**
     * A zoom factor multiplied into the fit scale; 1 fits the whole photo.
     */
    public float scale = 1f;
    /**
     * In bitmap pixels: the shape circle uses the full radius, a painted dab uses half.
     */
    public float radius = 50f;
    public float shapeX, shapeY;
    /**
     * True means colour inside the mask and grey outside; false swaps them.
     */
    public boolean colorInside = true;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PolishSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(Color.BLACK);
        // DST_IN keeps the destination layer only where the drawn mask has alpha, so the opaque
        // black of the mask marks the inner area.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** The Color or Gray choice changed: overlayBitmap says which one fills the mask. */
    public void applyBitmap() {
        // Compared by reference, so only the very originalBitmap object counts as the Color
        // choice.
        colorInside = overlayBitmap == SplashEffectActivity.originalBitmap;
        refresh();
    }

    /** Fits the photo into the view, times the zoom factor scale, around the view centre. */
    public void applyScale() {
        // Before layout the width is 0; onSizeChanged calls this again once the size is known.
        if (SplashEffectActivity.effectBitmap == null || getWidth() == 0) {
            return;
        }
        Bitmap base = SplashEffectActivity.effectBitmap;
        // A 1000x500 view and a 2000x2000 photo give min(0.5, 0.25) = 0.25. With scale 1, the
        // 500x500 image is centred with a 250-pixel margin on the left and right and none above or
        // below.
        float fit = Math.min((float) getWidth() / base.getWidth(), (float) getHeight() / base.getHeight()) * scale;
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - base.getWidth() * fit) / 2, (getHeight() - base.getHeight() * fit) / 2);
        // inverse maps touch points back to bitmap pixels in onTouchEvent.
        matrix.invert(inverse);
        matrix.getValues(matrixValues);
        invalidate();
    }

    /** The shape's radius changed. */
    public void updateShape() {
        refresh();
    }

    /** Clears the painted strokes and puts the shape back in the middle of the photo. */
    public void reset() {
        Bitmap base = SplashEffectActivity.effectBitmap;
        // A new ARGB bitmap starts fully transparent, so nothing is masked until the shape or a
        // stroke is drawn.
        strokeBitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        // reset does not recompose; the caller follows with refresh or applyBitmap, as onCreate
        // does.
        shapeX = base.getWidth() / 2f;
        shapeY = base.getHeight() / 2f;
    }

    /** Composes resultBitmap from the layers and the mask, and redraws. */
    public void refresh() {
        Bitmap gray = SplashEffectActivity.effectBitmap;
        if (gray == null || colorBitmap == null || strokeBitmap == null) {
            return;
        }
        Bitmap inside = colorInside ? colorBitmap : gray;
        // The outer layer is copied, so the shared effectBitmap and colorBitmap are never drawn
        // on.
        Bitmap result = (colorInside ? gray : colorBitmap).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap layer = inside.copy(Bitmap.Config.ARGB_8888, true);
        // The circle goes on a copy of the strokes, so moving the shape leaves no trail in
        // strokeBitmap.
        Bitmap mask = strokeBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (drawMode == 0) {
            new Canvas(mask).drawCircle(shapeX, shapeY, radius, strokePaint);
        }
        new Canvas(layer).drawBitmap(mask, 0, 0, maskPaint);
        // The masked inner layer is drawn over the outer copy; with colorInside true, this gives
        // colour under the mask and grey elsewhere.
        new Canvas(result).drawBitmap(layer, 0, 0, null);
        resultBitmap = result;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (resultBitmap != null) {
            // Drawn through matrix, so the bitmap-sized result appears fitted and zoomed.
            canvas.drawBitmap(resultBitmap, matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored until reset has created the stroke bitmap.
        if (strokeBitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        if (drawMode == 0) {
            shapeX = point[0];
            shapeY = point[1];
        } else {
            // Each event adds one dab of half the radius. Dabs accumulate in strokeBitmap until
            // reset.
            new Canvas(strokeBitmap).drawCircle(point[0], point[1], radius / 2, strokePaint);
        }
        // Every touch event recomposes the whole picture from copies.
        refresh();
        return true;
    }
}
