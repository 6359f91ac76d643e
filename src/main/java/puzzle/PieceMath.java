/*
 * Static helpers that measure a piece's matrix and slot. getScale reads the size of a placement
 * matrix, and minScale gives the smallest zoom at which a photo still fills its slot. toCorners
 * flattens corner points into the x, y array form that Matrix.mapPoints and boundsOf expect.
 */
package puzzle;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Geometry of a piece against its slot.
 */
public final class PieceMath {
    public static final Matrix tempMatrix = new Matrix();

    /**
     * The scale of a matrix whatever its rotation or flip.
     */
    public static float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // The x unit vector mapped by the matrix has length scale whatever the turn or mirror: at
        // scale 2 turned 90 degrees, the values are 0 and 2, giving 2; at scale 2 mirrored, they
        // are -2 and 0, giving 2. A skewed or unevenly scaled matrix gives only the x axis's
        // scale.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /**
     * The smallest scale at which the piece's photo, turned as it is now, still covers its slot.
     */
    public static float minScale(PuzzlePiece piece) {
        // |sin| above 0.5 means the photo is turned more than 30 degrees from level toward
        // upright, so its sides are swapped against the slot.
        boolean turned = Math.abs(Math.sin(Math.toRadians(piece.getRotation()))) > 0.5;
        float width = turned ? piece.bitmap.getHeight() : piece.bitmap.getWidth();
        float height = turned ? piece.bitmap.getWidth() : piece.bitmap.getHeight();
        // The larger ratio lets the shorter side just fill its axis: for a 400 by 300 photo in a
        // 300 by 100 slot, level gives max(0.75, 0.33) = 0.75, and turned gives max(1, 0.25) = 1.
        return Math.max(piece.frame.rect.width() / width, piece.frame.rect.height() / height);
    }

    public static float[] toCorners(PointF[] corners) {
        float[] points = new float[corners.length * 2];
        for (int i = 0; i < corners.length; i++) {
            points[i * 2] = corners[i].x;
            points[i * 2 + 1] = corners[i].y;
        }
        return points;
    }

    /**
     * The smallest rectangle holding the points (x, y pairs).
     */
    public static RectF boundsOf(float[] points) {
        // Seeded with the first point, so the array needs at least two values; an empty one
        // throws.
        RectF bounds = new RectF(points[0], points[1], points[0], points[1]);
        // The i + 1 bound makes an odd trailing value be ignored.
        for (int i = 2; i + 1 < points.length; i += 2) {
            bounds.union(points[i], points[i + 1]);
        }
        return bounds;
    }
}
