/*
 * Base type for stickers. Each carries its own transform matrix and visibility flag, and
 * subclasses supply drawing and size. Alpha and frames have defaults, so a still sticker works
 * with code that walks frames.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A sticker that StickerView draws under its own matrix, so that it can be moved, scaled, rotated
 * and flipped. highlighted says whether it is shown: a text sticker is hidden while its text is
 * edited.
 */
public abstract class FrameDrawable {
    public final Matrix matrix = new Matrix();
    /**
     * Starts true, so a new sticker is shown.
     */
    public boolean highlighted = true;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public int getAlpha() {
        // Default fully opaque; subclasses that can fade override both alpha methods.
        return 255;
    }

    public FrameDrawable setAlpha(int alpha) {
        // Ignores the value by default, and getAlpha still reads 255.
        return this;
    }

    public int getFrameCount() {
        // A still sticker counts as one frame, and getFrame returns the sticker itself for any
        // index.
        return 1;
    }

    public FrameDrawable getFrame(int index) {
        return this;
    }
}
