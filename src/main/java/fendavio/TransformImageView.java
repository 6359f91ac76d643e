/*
 * Custom view that layers a background bitmap, a base bitmap and two overlay bitmaps, and lets
 * touch drag, pinch-scale and rotate them. Other classes write its public bitmaps, filters and
 * imageMatrix directly and then call invalidate, and onDraw reads them in a fixed order. onTouch
 * takes snapshot matrices at finger-down. On each move it rebuilds imageMatrix, and overlayMatrix
 * when mode is not 1, from those snapshots plus the total movement, so small deltas never pile up.
 */
package fendavio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public final class TransformImageView extends View implements View.OnTouchListener {

    public Bitmap backBitmap;
    public Bitmap baseBitmap;
    public Bitmap overlayBitmap;
    public Bitmap secondOverlayBitmap;
    public ColorMatrixColorFilter overlayFilter;
    public Matrix imageMatrix;
    public Matrix savedImageMatrix = new Matrix();
    public Matrix savedOverlayMatrix = new Matrix();
    public Matrix overlayMatrix = new Matrix();
    /**
     * 0 ignores touches, 1 moves only imageMatrix, and any other value moves imageMatrix and
     * overlayMatrix together.
     */
    public int mode = 1;
    /**
     * 0 is idle, 1 a one-finger drag and 2 a pinch; down and pointer events set it, and move
     * events read it.
     */
    public int gestureState = 0;
    public PointF lastTouch = new PointF();
    public PointF pivot = new PointF();
    public float startSpread = 1.0F;
    public float startAngle = 0.0F;
    public float[] pointerCoords = null;
    public int offsetX = 0;
    public int offsetY = 0;
    public int viewWidth;
    public int viewHeight;

    public Paint overlayPaint = new Paint();
    public Paint backgroundPaint = new Paint();
    public ColorMatrixColorFilter backgroundFilter;

    public TransformImageView(Context context, Bitmap backgroundBitmap, Bitmap mainBitmap, int width, int height) {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
        setBack(backgroundBitmap);
        // setBack must run before this translate so the base bitmap starts at the centered
        // offsets. Later setBack calls update offsetX and offsetY but not overlayMatrix.
        overlayMatrix.postTranslate(offsetX, offsetY);

        backBitmap = backgroundBitmap;
        baseBitmap = mainBitmap;
        setOnTouchListener(this);
    }

    /**
     * Angle in degrees of the vector from pointer 1 to pointer 0, taken from atan2, so it lies
     * within -180 to 180. The event must hold two pointers.
     */
    public static float angleBetween(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    /**
     * Euclidean distance in pixels between the first two pointers, used as the pinch spread.
     */
    public static float distanceBetween(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Draws from bottom to top: background, then both overlays through the filter when
     * overlayFilter is set, then the background again through backgroundFilter. After that come
     * the overlay, the base bitmap via overlayMatrix, and the second overlay, so the base sits
     * between the two overlays.
     */
    public void onDraw(Canvas canvas) {
        if (backBitmap != null) {
            canvas.drawBitmap(backBitmap, 0, 0, null);
        }

        if (overlayFilter != null) {
            overlayPaint.setColorFilter(overlayFilter);
            if (overlayBitmap != null && secondOverlayBitmap != null) {
                canvas.drawBitmap(overlayBitmap, imageMatrix, overlayPaint);
                canvas.drawBitmap(secondOverlayBitmap, imageMatrix, overlayPaint);
            }
        }


        if (backgroundFilter != null) {
            backgroundPaint.setColorFilter(backgroundFilter);
            canvas.drawBitmap(backBitmap, 0, 0, backgroundPaint);
        }

        canvas.save();

        if (overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap, imageMatrix, overlayPaint);
        }

        canvas.drawBitmap(baseBitmap, overlayMatrix, null);

        if (secondOverlayBitmap != null) {
            canvas.drawBitmap(secondOverlayBitmap, imageMatrix, overlayPaint);
        }

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            if (mode != 0) {
                // Masks off the pointer index. Per the MotionEvent action codes, 0 is down, 1 up,
                // 2 move, 5 a further pointer down and 6 a pointer up.
                int action = event.getAction() & 255;

                switch (action) {
                    case 0:
                        if (mode == 1) {
                            // Snapshots the matrices so each move rebuilds from this state instead
                            // of adding up small steps.
                            savedImageMatrix.set(imageMatrix);
                        } else {
                            savedImageMatrix.set(imageMatrix);
                            savedOverlayMatrix.set(overlayMatrix);
                        }

                        lastTouch.set(event.getX(), event.getY());
                        gestureState = 1;
                        pointerCoords = null;
                        break;
                    case 1:
                        break;
                    case 6:
                        // Lifting either finger of a pinch ends all gestures until the next
                        // first-finger down, so the remaining finger does not drag.
                        gestureState = 0;
                        pointerCoords = null;
                        break;
                    case 5:
                        startSpread = distanceBetween(event);
                        // Spreads of 10 pixels or less do not start a pinch, and gestureState
                        // stays as it was. The pointer coordinates and start angle are still
                        // recorded below.
                        if (startSpread > 10.0f) {
                            if (mode == 1) {
                                savedImageMatrix.set(imageMatrix);
                            } else {
                                savedImageMatrix.set(imageMatrix);
                                savedOverlayMatrix.set(overlayMatrix);
                            }

                            float x = event.getX(1) + event.getX(0);
                            float y = event.getY(1) + event.getY(0);
                            pivot.set(x / 2.0F, y / 2.0F);
                            gestureState = 2;
                        }

                        pointerCoords = new float[4];
                        pointerCoords[0] = event.getX(0);
                        pointerCoords[1] = event.getX(1);
                        pointerCoords[2] = event.getY(0);
                        pointerCoords[3] = event.getY(1);
                        startAngle = angleBetween(event);
                        break;
                    case 2:
                        float angle;
                        if (gestureState == 1) {
                            if (mode == 1) {
                                imageMatrix.set(savedImageMatrix);
                            } else {
                                imageMatrix.set(savedImageMatrix);
                                overlayMatrix.set(savedOverlayMatrix);
                            }

                            // Translation is the total offset from the down point. Moving from
                            // (100,100) to (130,90) translates the snapshot by (30,-10).
                            float distanceX = event.getX() - lastTouch.x;
                            angle = event.getY() - lastTouch.y;
                            if (mode == 1) {
                                imageMatrix.postTranslate(distanceX, angle);
                            } else {
                                imageMatrix.postTranslate(distanceX, angle);
                                overlayMatrix.postTranslate(distanceX, angle);
                            }
                        } else if (gestureState == 2) {
                            angle = distanceBetween(event);
                            if (angle > 10.0f) {
                                if (mode == 1) {
                                    imageMatrix.set(savedImageMatrix);
                                } else {
                                    imageMatrix.set(savedImageMatrix);
                                    overlayMatrix.set(savedOverlayMatrix);
                                }

                                // Scale is relative to the starting spread: 200 pixels growing to
                                // 300 gives 1.5, applied to the snapshot about the midpoint pivot.
                                float f = angle / startSpread;
                                if (mode == 1) {
                                    imageMatrix.postScale(f, f, pivot.x, pivot.y);
                                } else {
                                    imageMatrix.postScale(f, f, pivot.x, pivot.y);
                                    overlayMatrix.postScale(f, f, pivot.x, pivot.y);
                                }
                            }

                            if (pointerCoords != null && event.getPointerCount() == 2) {
                                // Rotates by the angle change since the second finger landed, on
                                // top of the matrix as already rebuilt and scaled in this move.
                                angle = angleBetween(event) - startAngle;
                                float[] matrixValues = new float[9];
                                if (mode == 1) {
                                    imageMatrix.getValues(matrixValues);
                                } else {
                                    imageMatrix.getValues(matrixValues);
                                    overlayMatrix.getValues(matrixValues);
                                }

                                float tx = matrixValues[2];
                                float ty = matrixValues[5];
                                float sx = matrixValues[0];
                                // The rotation center is the matrix translation plus half the view
                                // size times the x scale. Translation (100,50), scale 2 and a
                                // 400x600 view give (500,650). When both matrices are read,
                                // overlayMatrix's values are the ones used.
                                float xc = (float) (view.getWidth() / 2) * sx;
                                float yc = (float) (view.getHeight() / 2) * sx;
                                if (mode == 1) {
                                    imageMatrix.postRotate(angle, tx + xc, ty + yc);
                                } else {
                                    imageMatrix.postRotate(angle, tx + xc, ty + yc);
                                    overlayMatrix.postRotate(angle, tx + xc, ty + yc);
                                }
                            }
                        }
                }

                invalidate();
            }
        } catch (Exception exception) {
            // Any exception during the gesture is printed and swallowed. The method still returns
            // true, so the view keeps receiving the event stream.
            exception.printStackTrace();
        }

        return true;
    }

    public void setBack(Bitmap bitmap) {
        // Centers the bitmap: a 1080-wide view and an 800-wide bitmap give offsetX 140. Wider
        // bitmaps clamp offsetX to 0, while offsetY is kept even when negative.
        offsetX = (viewWidth - bitmap.getWidth()) / 2;
        if (offsetX <= 0) {
            offsetX = 0;
        }

        offsetY = (viewHeight - bitmap.getHeight()) / 2;
    }
}
