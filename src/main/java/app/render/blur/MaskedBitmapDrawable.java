/*
 * Provides a single-frame drawable that paints two bitmaps through the inherited matrix: the first
 * with XOR compositing, then the second over it with SRC_OVER blending. The object is its own only
 * frame. Its reported width comes from the first bitmap and its height from the second.
 */
package app.render.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import sticker.FrameDrawable;

public final class MaskedBitmapDrawable extends FrameDrawable {
    public Bitmap xorBitmap;
    public Bitmap overBitmap;
    public Paint xorPaint;
    public Paint overPaint;

    public MaskedBitmapDrawable(Bitmap base, Bitmap mask) {
        // Dither and anti-aliasing smooth the bitmaps when the matrix scales or rotates them.
        xorPaint = new Paint();
        xorPaint.setDither(true);
        xorPaint.setAntiAlias(true);
        xorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        overPaint = new Paint();
        overPaint.setDither(true);
        overPaint.setAntiAlias(true);
        overPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.xorBitmap = base;
        this.overBitmap = mask;
    }

    @Override
    public void draw(Canvas canvas) {
        // Order matters: XOR combines with whatever is already on the canvas, and the second
        // bitmap is then layered on top.
        canvas.drawBitmap(xorBitmap, matrix, xorPaint);
        canvas.drawBitmap(overBitmap, matrix, overPaint);
    }

    @Override
    public int getFrameCount() {
        return 1;
    }

    @Override
    public FrameDrawable getFrame(int index) {
        return this;
    }

    @Override
    public int getHeight() {
        return overBitmap.getHeight();
    }

    @Override
    public int getWidth() {
        return xorBitmap.getWidth();
    }
}
