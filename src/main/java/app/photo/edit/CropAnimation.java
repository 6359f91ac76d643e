/*
 * Animates a crop change over 300 ms by writing, on every frame, the crop window rect, eight
 * image-bound values and nine image-matrix values. Each value comes from a_2.c, which is given the
 * start value, the end value and the fraction. The start and end fields must be filled before the
 * animation starts, because nothing in this class sets them. applyTransformation pushes each
 * frame's rect and points to the crop overlay and its matrix to the image view. When the animation
 * ends, it clears itself from the image view.
 */
package app.photo.edit;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import color.photo.cropview.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {
    /**
     * Working buffers for the current frame, reused on every call so no arrays are allocated while
     * animating.
     */
    public final float[] currentMatrix = new float[9];
    /**
     * Eight values passed to setImageBounds each frame, with matching start and end arrays.
     */
    public final float[] currentPoints = new float[8];
    public final RectF currentRect = new RectF();
    public final float[] endMatrix = new float[9];
    public final float[] endPoints = new float[8];
    public final RectF endRect = new RectF();
    public final CropOverlayView cropView;
    public final ImageView imageView;
    public final float[] startMatrix = new float[9];
    public final float[] startPoints = new float[8];
    public final RectF startRect = new RectF();

    public CropAnimation(ImageView imageView, CropOverlayView cropOverlayView) {
        this.imageView = imageView;
        this.cropView = cropOverlayView;
        setDuration(300L);
        // Fill-after keeps the last frame's transformation once the 300 ms have elapsed, and the
        // accelerate-decelerate interpolator eases the fraction at both ends.
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        // Listening to itself lets onAnimationEnd detach the animation from the image view.
        setAnimationListener(this);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.imageView.clearAnimation();
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        RectF current = this.currentRect;
        RectF end = this.endRect;
        float left = end.left;
        RectF start = this.startRect;
        // Each edge is computed by a_2.c from the start edge, the end edge, the fraction f and the
        // end edge again.
        current.left = androidx.fragment.app.a_2.c(start.left, left, f, left);
        float top = end.top;
        current.top = androidx.fragment.app.a_2.c(start.top, top, f, top);
        float right = end.right;
        current.right = androidx.fragment.app.a_2.c(start.right, right, f, right);
        float bottom = end.bottom;
        current.bottom = androidx.fragment.app.a_2.c(start.bottom, bottom, f, bottom);
        // The same currentRect object is handed to the overlay on every frame.
        this.cropView.setCropWindowRect(current);
        int m = 0;
        int p = 0;
        float[] points;
        while (true) {
            points = this.currentPoints;
            if (p >= points.length) {
                break;
            }
            float startValue = this.startPoints[p];
            float endValue = this.endPoints[p];
            points[p] = androidx.fragment.app.a_2.c(startValue, endValue, f, endValue);
            p++;
        }
        // The image view's current width and height accompany the points.
        this.cropView.setImageBounds(points, this.imageView.getWidth(), this.imageView.getHeight());
        while (true) {
            float[] matrixValues = this.currentMatrix;
            if (m < matrixValues.length) {
                float startValue = this.startMatrix[m];
                float endValue = this.endMatrix[m];
                matrixValues[m] = androidx.fragment.app.a_2.c(startValue, endValue, f, endValue);
                m++;
            } else {
                // Writes the values into the view's existing matrix object and sets it back, then
                // invalidates both views so they redraw this frame.
                Matrix imageMatrix = this.imageView.getImageMatrix();
                imageMatrix.setValues(this.currentMatrix);
                this.imageView.setImageMatrix(imageMatrix);
                this.imageView.invalidate();
                this.cropView.invalidate();
                return;
            }
        }
    }
}
