/*
 * Wraps any Drawable as a sticker whose size is the drawable's intrinsic size. draw() applies the
 * sticker's matrix, and alpha is delegated to the drawable itself.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An image sticker, drawn at its intrinsic size under the sticker matrix.
 */
public class DrawableSticker extends FrameDrawable {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Bounds start at the origin, so the matrix alone decides where the sticker lands.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // The save and restore keep this sticker's matrix from carrying over to whatever is drawn
        // next on the canvas.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getAlpha() {
        return drawable.getAlpha();
    }

    @Override
    public FrameDrawable setAlpha(int alpha) {
        // Returns this so calls can be chained.
        drawable.setAlpha(alpha);
        return this;
    }
}
