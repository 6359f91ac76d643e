/*
 * Custom view that paints a base bitmap, an optional colour fill and a colour-filtered copy of
 * that bitmap. It then paints an overlay bitmap, placed by a transform that touch gestures edit.
 * Callers assign bitmap and backgroundColor directly and call setColorFilter to add the filtered
 * pass, and passing 0 to setIsForUserImageSelected turns gestures off. During a gesture, matrix
 * holds the snapshot taken at its start and savedMatrix is the transform drawn. Drag moves, and
 * pinch moves past the 10-pixel threshold, reset savedMatrix to that snapshot before applying
 * their change.
 */
package app.drip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public final class TouchImageView extends View implements View.OnTouchListener {
    public Bitmap bitmap;
    public int backgroundColor;
    /**
     * Finger spacing when the second finger went down; it is the divisor for the pinch scale.
     */
    public float oldDist;
    /**
     * Finger angle in degrees when the second finger went down; rotation is measured as the change
     * from this.
     */
    public float oldAngle;
    public Bitmap scaledBitmap;
    public ColorFilter colorFilter;
    /**
     * Finger coordinates recorded when the second finger went down; moves only check that the
     * array is present, which gates rotation.
     */
    public float[] lastFingers;
    public Matrix matrix;
    public Matrix savedMatrix;
    /**
     * Non-zero lets onTouch apply gestures; starts at 1.
     */
    public int touchMode;
    /**
     * 0 is idle, 1 is a one-finger drag and 2 is a two-finger pinch with rotation; only onTouch
     * sets it.
     */
    public int touchState;
    /**
     * Touch-down point of the current drag; offsets are measured from here, not from the previous
     * move.
     */
    public PointF lastTouch;
    /**
     * Midpoint of the two fingers when the second went down, used as the scale pivot.
     */
    public PointF startPoint;

    public TouchImageView(Context context, Bitmap bitmap, int size) {
        super(context);
        this.matrix = new Matrix();
        this.backgroundColor = 0;
        this.touchMode = 1;
        this.touchState = 0;
        this.lastTouch = new PointF();
        this.startPoint = new PointF();
        this.oldDist = 1.0f;
        this.oldAngle = 0.0f;
        this.lastFingers = null;
        new Paint();
        // Scales to height size and keeps the aspect ratio: 400x800 with size 1000 becomes
        // 500x1000.
        this.scaledBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * size) / bitmap.getHeight(), size, false);
        int width = size / 2;
        Bitmap bitmap2 = this.scaledBitmap;
        this.savedMatrix = new Matrix();
        // Centres the overlay horizontally in a size-wide area; in the example above, 1000 / 2 -
        // 500 / 2 = 250.
        this.savedMatrix.postTranslate((float) (width - (bitmap2.getWidth() / 2)), 0.0f);
        setOnTouchListener(this);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidate();
    }

    public void setIsForUserImageSelected(int touchMode) {
        this.touchMode = touchMode;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
        }
        // A non-zero fill covers the unfiltered bitmap drawn above, and the filtered pass that
        // follows is drawn over the fill.
        if (this.backgroundColor != 0) {
            canvas.drawColor(this.backgroundColor);
        }
        if (this.colorFilter != null) {
            Paint paint = new Paint();
            paint.setColorFilter(this.colorFilter);
            if (this.bitmap != null) {
                canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, paint);
            }
        }
        // The overlay is drawn last so it sits above the base image, placed by the gesture
        // transform.
        canvas.drawBitmap(this.scaledBitmap, this.savedMatrix, null);
        super.onDraw(canvas);
    }

    // One finger drags the overlay; two fingers scale and rotate it.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // With gestures off the event is still consumed, because true is returned either way.
        if (touchMode != 0) {
            // The masked action codes handled are 0 for down, 2 for move, 5 for a second pointer
            // down and 6 for a pointer up.
            switch (event.getAction() & 255) {
                case 0:
                    // Snapshots the transform, so the whole drag is applied to the state at
                    // touch-down.
                    this.matrix.set(this.savedMatrix);
                    this.lastTouch.set(event.getX(), event.getY());
                    this.touchState = 1;
                    this.lastFingers = null;
                    break;
                case 2:
                    int state = this.touchState;
                    if (state == 1) {
                        this.savedMatrix.set(this.matrix);
                        // Example: down at (100,100) and now at (130,90) gives the snapshot moved
                        // by (30,-10).
                        this.savedMatrix.postTranslate(event.getX() - this.lastTouch.x, event.getY() - this.lastTouch.y);
                    } else if (state == 2) {
                        float originalEvent = spacing(event);
                        if (originalEvent > 10.0f) {
                            this.savedMatrix.set(this.matrix);
                            // Example: a spacing of 100 at second-finger down and 150 now scales
                            // by 1.5 around startPoint.
                            float scale = originalEvent / this.oldDist;
                            this.savedMatrix.postScale(scale, scale, this.startPoint.x, this.startPoint.y);
                        }
                        if (this.lastFingers != null && event.getPointerCount() == 2) {
                            float angle = angle(event) - this.oldAngle;
                            float[] array = new float[9];
                            this.savedMatrix.getValues(array);
                            // The pivot is the translation (value entries 2 and 5) plus half the
                            // view size times the x scale (entry 0). The angle is the total change
                            // since the second finger went down.
                            this.savedMatrix.postRotate(angle, array[2] + (v.getWidth() / 2 * array[0]), array[5] + (v.getHeight() / 2 * array[0]));
                        }
                    }
                    break;
                case 5:
                    this.oldDist = spacing(event);
                    // If the fingers start within 10 pixels, touchState keeps its value, so a drag
                    // continues and no pinch starts.
                    if (this.oldDist > 10.0f) {
                        this.matrix.set(this.savedMatrix);
                        this.startPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                        this.touchState = 2;
                    }
                    // Recorded even when no pinch starts; its non-null value is what lets moves
                    // rotate.
                    this.lastFingers = new float[4];
                    this.lastFingers[0] = event.getX(0);
                    this.lastFingers[1] = event.getX(1);
                    this.lastFingers[2] = event.getY(0);
                    this.lastFingers[3] = event.getY(1);
                    this.oldAngle = angle(event);
                    break;
                case 6:
                    // Lifting either finger ends the gesture; moves of the remaining finger change
                    // nothing until a new touch-down.
                    this.touchState = 0;
                    this.lastFingers = null;
                    break;
            }
            invalidate();
        }
        return true;
    }

    /**
     * Euclidean distance between pointers 0 and 1, so it is only meaningful with at least two
     * pointers.
     */
    public static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180.
     */
    public static float angle(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), dx));
    }
}
