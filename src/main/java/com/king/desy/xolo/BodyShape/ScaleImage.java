/*
 * Keeps one Matrix that maps bitmap pixels into the padded content area. fitImage resets that
 * matrix to the centred fit whenever the view size or the picture size changes. A same-size
 * setImageBitmap keeps the user's zoom and pan. onTouchEvent sends a lone finger either to the
 * touch interface, mapped through the inverse matrix, or to panning. Every event also goes to the
 * scale detector for pinch zoom. When the gesture ends, settle animates the matrix back within
 * bounds.
 */
package com.king.desy.xolo.BodyShape;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.callbacks2.MatrixTranslateUpdater;
import app.callbacks2.MatrixValueUpdater;

/**
 * The body screen's photo view. The picture is fitted into the view (getCalculatedMinScale is that
 * fit's scale); two fingers zoom (up to 4x) and pan, one finger pans when no touch interface is
 * set. A set touch interface gets one-finger gestures in bitmap pixels instead: action 0 down, 1
 * move, 2 up; a second finger ends the gesture with x = -1. Before the picture moves, the
 * scale-and-move interface is told, so a tool can commit its pending edit first.
 */
public class ScaleImage extends AppCompatImageView {
    /** Scratch values for reading an image matrix. */
    public static float[] matrixValues = new float[9];
    /** The fitted matrix, kept by fitImage. */
    public float[] savedMatrixValues;
    /**
     * Stays 1 until the first fitImage succeeds.
     */
    private float calculatedMinScale = 1f;
    private OnScaleTouchListener onTouchInterface;
    private ScaleListener onScaleAndMoveInterface;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    /**
     * A reused buffer that sendTouch maps from view coordinates to bitmap coordinates.
     */
    private final float[] point = new float[2];
    /**
     * True while a one-finger gesture is being sent to the touch interface.
     */
    private boolean touching;
    /**
     * True from the first zoom or pan of a gesture until the last finger lifts, when settle runs.
     */
    private boolean moving;
    private float lastX, lastY;

    public ScaleImage(Context context) {
        this(context, null);
    }

    public ScaleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // The factor is clamped so the scale stays between half and four times the fit.
                // For example, with a fit of 0.5, a scale of 1 and a detector factor of 3, the
                // result is max(0.25, min(2, 3)) = 2, bringing the scale to 2, which is four times
                // the fit.
                float factor = Math.max(calculatedMinScale / 2 / scale, Math.min(calculatedMinScale * 4 / scale, detector.getScaleFactor()));
                // The focus is shifted by the padding because the matrix works in content
                // coordinates, not view coordinates.
                matrix.postScale(factor, factor, detector.getFocusX() - getPaddingLeft(), detector.getFocusY() - getPaddingTop());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setOnTouchInterface(OnScaleTouchListener listener) {
        onTouchInterface = listener;
    }

    public void setOnScaleAndMoveInterface(ScaleListener listener) {
        onScaleAndMoveInterface = listener;
    }

    public float getCalculatedMinScale() {
        return calculatedMinScale;
    }

    /** The view x of a bitmap x under the current matrix. */
    public float toViewX(float x) {
        getImageMatrix().getValues(matrixValues);
        // For example, with padding 10, translate 20, scale 0.5 and a bitmap x of 100, the view x
        // is 10 + 20 + 50 = 80.
        return getPaddingLeft() + matrixValues[Matrix.MTRANS_X] + x * matrixValues[Matrix.MSCALE_X];
    }

    /** Centres the picture in the view, inside the padding, at the largest scale that fits. */
    public void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout or without a picture, nothing changes and the call returns; onSizeChanged
        // fits again once the view has a size. The width check also prevents a division by zero.
        if (drawable == null || width <= 0 || height <= 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // For example, a 1000×800 content area and a 2000×1000 bitmap give min(0.5, 0.8) = 0.5,
        // then a translate of (0, 150) centres the 1000×500 result.
        calculatedMinScale = Math.min((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
        matrix.setScale(calculatedMinScale, calculatedMinScale);
        matrix.postTranslate((width - drawable.getIntrinsicWidth() * calculatedMinScale) / 2f,
                (height - drawable.getIntrinsicHeight() * calculatedMinScale) / 2f);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        // A new array on each fit means settle always animates back to the most recent fit.
        savedMatrixValues = new float[9];
        matrix.getValues(savedMatrixValues);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Drawable old = getDrawable();
        // Undo and redo steps have the same size as the current picture, so showing them keeps the
        // current zoom and pan instead of refitting.
        boolean sameSize = old != null && bitmap != null
                && old.getIntrinsicWidth() == bitmap.getWidth() && old.getIntrinsicHeight() == bitmap.getHeight();
        super.setImageBitmap(bitmap);
        if (!sameSize) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // Returning false without a picture lets the touch pass to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (onTouchInterface != null) {
                    touching = true;
                    sendTouch(0, event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends the tool's gesture with an up at (-1, -1); the pinch and
                // pan then take over.
                if (touching) {
                    touching = false;
                    onTouchInterface.onScaleTouch(2, -1, -1, getScale());
                }
                // startMoving runs before the focus is read so the tool's onCommit comes before
                // any change to the matrix.
                startMoving();
                lastX = focusX(event);
                lastY = focusY(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    sendTouch(1, event.getX(), event.getY());
                } else if (onTouchInterface == null || event.getPointerCount() > 1) {
                    startMoving();
                    // Panning follows the change in the centroid of all fingers.
                    matrix.postTranslate(focusX(event) - lastX, focusY(event) - lastY);
                    setImageMatrix(matrix);
                    lastX = focusX(event);
                    lastY = focusY(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The focus jumps to the remaining finger, so panning restarts from there.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(left);
                lastY = event.getY(left);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching) {
                    touching = false;
                    // The tool gets action 2 at the lifting finger's position.
                    sendTouch(2, event.getX(), event.getY());
                }
                if (moving) {
                    moving = false;
                    settle();
                }
                break;
        }
        // The detector sees every event after the switch, so a two-finger move can pan and zoom at
        // once.
        scaleDetector.onTouchEvent(event);
        return true;
    }

    // The first zoom or pan of a gesture takes the shown matrix over and tells the tool.
    private void startMoving() {
        if (!moving) {
            moving = true;
            // Starting from the matrix shown now keeps any change an animation made to it.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
            if (onScaleAndMoveInterface != null) {
                onScaleAndMoveInterface.onCommit();
            }
        }
    }

    private void sendTouch(int action, float x, float y) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        // For example, with padding 10, no translate and scale 0.5, a touch at x 110 maps to
        // bitmap x (110 - 10) / 0.5 = 200.
        point[0] = x - getPaddingLeft();
        point[1] = y - getPaddingTop();
        inverse.mapPoints(point);
        onTouchInterface.onScaleTouch(action, point[0], point[1], getScale());
    }

    private float getScale() {
        getImageMatrix().getValues(matrixValues);
        // The X scale stands for both axes because every scale set here is uniform.
        return matrixValues[Matrix.MSCALE_X];
    }

    private static float focusX(MotionEvent event) {
        float sum = 0;
        // During ACTION_POINTER_UP the lifting finger still counts, which is why that case resets
        // lastX and lastY itself.
        for (int i = 0; i < event.getPointerCount(); i++) {
            sum += event.getX(i);
        }
        return sum / event.getPointerCount();
    }

    private static float focusY(MotionEvent event) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            sum += event.getY(i);
        }
        return sum / event.getPointerCount();
    }

    /**
     * After a gesture: a picture zoomed out below the fit animates back to the fit; otherwise an
     * edge pulled inside the view animates back to the view's edge, one axis at a time.
     */
    private void settle() {
        Drawable drawable = getDrawable();
        float[] values = new float[9];
        matrix.getValues(values);
        // For example, with a fit of 0.5 pinched down to 0.3, the fit's translate and scale are
        // restored by animating the differences from the current values.
        if (values[Matrix.MSCALE_X] < calculatedMinScale && savedMatrixValues != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(new MatrixTranslateUpdater(this, new Matrix(matrix),
                    savedMatrixValues[Matrix.MTRANS_X] - values[Matrix.MTRANS_X],
                    savedMatrixValues[Matrix.MTRANS_Y] - values[Matrix.MTRANS_Y],
                    savedMatrixValues[Matrix.MSCALE_X] - values[Matrix.MSCALE_X],
                    savedMatrixValues[Matrix.MSCALE_Y] - values[Matrix.MSCALE_Y]));
            animator.start();
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The translation and the view size both exclude the padding, so they are compared in the
        // same space.
        settleAxis(Matrix.MTRANS_X, values[Matrix.MTRANS_X], drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X], width);
        settleAxis(Matrix.MTRANS_Y, values[Matrix.MTRANS_Y], drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y], height);
    }

    private void settleAxis(int index, float translation, float size, float viewSize) {
        // A picture smaller than the view is centred; a larger one may not leave a gap at an edge.
        float target = size <= viewSize ? (viewSize - size) / 2
                : Math.max(viewSize - size, Math.min(0, translation));
        // Nothing animates when the edge is already in bounds.
        if (target != translation) {
            ValueAnimator animator = ValueAnimator.ofFloat(translation, target);
            animator.addUpdateListener(new MatrixValueUpdater(this, index));
            animator.start();
        }
    }

    /** Told before the picture is zoomed or moved. */
    public interface ScaleListener {
        void onCommit();
    }

    /** Gets one-finger gestures in bitmap pixels: 0 down, 1 move, 2 up, with the zoom scale. */
    public interface OnScaleTouchListener {
        void onScaleTouch(int action, float x, float y, float scale);
    }
}
