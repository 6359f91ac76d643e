/*
 * Builds the Matrix that scales and places a bitmap within a collage area.
 */
package piece;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import puzzle.PuzzleLayout;

/**
 * Fits a photo to a collage slot.
 */
public final class MatrixUtils {

    /**
     * Scales the bitmap to cover the area (the smallest scale that leaves no gap) and centres it.
     */
    public static Matrix generateMatrix(PuzzleLayout.Area area, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Taking the larger ratio makes both sides cover the area; e.g. a 200 by 100 area and a
        // 100 by 100 bitmap give max(2, 1) = 2, a 200 by 200 image.
        float scale = Math.max(area.rect.width() / bitmap.getWidth(), area.rect.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Shifts the scaled image so that its centre meets the area's centre; in the example
        // above, 50 pixels above and below the area are cropped.
        matrix.postTranslate(area.getCenterX() - bitmap.getWidth() * scale / 2f, area.getCenterY() - bitmap.getHeight() * scale / 2f);
        return matrix;
    }
}
