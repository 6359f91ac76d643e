/*
 * Holds one collage photo with the slot it fills and the matrix that places it. A gesture copies
 * matrix into startMatrix through updateMatrix() and builds from it, translate() shifts the
 * matrix, and animateTo() eases it toward a target. After any change to matrix, updateBounds()
 * must run before bounds or mapped are read, because only that call refreshes them. Each piece
 * keeps one animator, and starting a new animation or calling setListener() cancels the running
 * one.
 */
package puzzle;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * One photo of the collage in its slot (frame): the matrix places the bitmap in view pixels, and
 * the slot clips it.
 */
public class PuzzlePiece {
    public Bitmap bitmap;
    /**
     * The slot is fixed for the piece's life; only the bitmap can be swapped.
     */
    public final PuzzleLayout.Area frame;
    public final Matrix matrix = new Matrix();
    /** The matrix a drag or pinch starts from. */
    public final Matrix startMatrix = new Matrix();
    /** The photo's bounds on screen, as of the last updateBounds(). */
    public final RectF bounds = new RectF();
    public final PointF pivot = new PointF();
    /** The bitmap's corners, and the same corners mapped by the matrix. */
    public float[] points;
    /**
     * Reused on every updateBounds(), holding x, y pairs for the corners in the same order as
     * points.
     */
    public final float[] mapped = new float[8];
    public ValueAnimator animator;
    /**
     * Read by the animator on every frame, so replacing it redirects a running animation's
     * updates.
     */
    public ValueAnimator.AnimatorUpdateListener listener;

    public PuzzlePiece(Bitmap bitmap, PuzzleLayout.Area frame) {
        this.frame = frame;
        setBitmap(bitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap gives all corners at 0,0, so bounds collapses to the matrix's translation
        // point.
        float w = bitmap == null ? 0 : bitmap.getWidth(), h = bitmap == null ? 0 : bitmap.getHeight();
        // A new array for each bitmap, while mapped keeps its size because there are always four
        // corners.
        points = new float[]{0, 0, w, 0, w, h, 0, h};
    }

    /**
     * The angle, in degrees, the matrix turns the photo by.
     */
    public float getRotation() {
        float[] values = new float[9];
        matrix.getValues(values);
        // atan2 gives -180 to 180 degrees, so a quarter turn clockwise on screen reads as 90 and
        // counter-clockwise as -90.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    public void updateBounds() {
        // Maps the bitmap's own corners, so a turned photo gives the bounding box of its tilted
        // corners rather than its own edges.
        matrix.mapPoints(mapped, points);
        bounds.set(PieceMath.boundsOf(mapped));
    }

    /**
     * Takes the current matrix as the start of the next gesture.
     */
    public void updateMatrix() {
        startMatrix.set(matrix);
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    /**
     * Sets what runs on each frame of the piece's animation; any running animation stops.
     */
    public void setListener(ValueAnimator.AnimatorUpdateListener listener) {
        // Stops the previous tween first, so two animations never write the same matrix at once.
        if (animator != null) {
            animator.cancel();
        }
        this.listener = listener;
    }

    /**
     * Moves the matrix to target over duration ms, redrawing view on each frame.
     */
    public void animateTo(Matrix target, long duration, View view) {
        // Start and end values are copied now, so later changes to target do not affect this
        // animation.
        float[] from = new float[9], to = new float[9];
        matrix.getValues(from);
        target.getValues(to);
        setListener(animation -> {
            float t = animation.getAnimatedFraction();
            float[] values = new float[9];
            for (int i = 0; i < 9; i++) {
                // Each of the nine entries moves linearly with the fraction t: halfway, a
                // translate-x from 0 to 100 reads 50.
                values[i] = from[i] + (to[i] - from[i]) * t;
            }
            matrix.setValues(values);
            view.invalidate();
        });
        // Made after setListener() so the cancel there hits the old animator, not this one.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // Calls the listener field rather than a captured lambda, so setListener() can retarget or
        // silence the frames.
        animator.addUpdateListener(animation -> {
            if (listener != null) {
                listener.onAnimationUpdate(animation);
            }
        });
        animator.start();
    }
}
