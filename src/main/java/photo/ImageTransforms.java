/*
 * Makes a new bitmap from a photo through a Matrix: rotate turns it by a number of degrees, and
 * flip mirrors it on either axis. Both draw with filtering.
 */
package photo;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns and mirrors decoded photos to match their EXIF orientation.
 */
public final class ImageTransforms {

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        // The matrix turns the image around the origin, and createBitmap fits the result into new
        // bounds, so e.g. a 90-degree turn of 400 by 300 gives 300 by 400.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap flip(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        // A scale of -1 mirrors that axis; e.g. horizontal only gives (-1, 1), which mirrors left
        // to right.
        matrix.preScale(horizontal ? -1f : 1f, vertical ? -1f : 1f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
