/*
 * Downscales the image to a sixteenth of each side, then scales it back to the original size with
 * filtering.
 */
package mosaic;

import android.graphics.Bitmap;

/**
 * The mosaic screen's second built-in effect: a soft blur, made by shrinking the image to a
 * sixteenth and scaling it back up with filtering.
 */
public final class MosaicEffects {

    public static Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Math.max keeps each side at least 1 pixel; e.g. a 10 by 40 image shrinks to 1 by 2
        // instead of 0 by 2, which createScaledBitmap would reject.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / 16), Math.max(1, height / 16), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}
