/*
 * Lets the user erase or restore parts of an image by painting on an alpha mask applied over the
 * source bitmap, and pan or pinch-zoom the picture. In brush modes, touch events turn finger
 * movement into smoothed paths in bitmap coordinates. onDraw renders those paths into maskBitmap,
 * and ACTION_UP commits them and saves a pixel snapshot to history, which undo and redo step
 * through. The static mode chooses between painting and moving. drawMatrix is used both for
 * drawing and for mapping touches, and is reported to MatrixListener as it changes; composeResult
 * applies the mask to the source.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.R;

import java.util.ArrayList;

public final class EraserView extends View {

    public int eraseWidth = 20;
    public Bitmap sourceBitmap = null;
    public Bitmap baseBitmap = null;
    public Paint bitmapPaint = null;
    public Paint eraserPaint = null;
    public Paint maskPaint = null;
    public Paint compositePaint = null;
    public Path eraserPath = null;
    public Path maskPath = null;
    public float lastX;
    public float lastY;


    // 0: erase, 1: restore, 4: move and zoom
    public static int mode;
    public int viewWidth;
    public int viewHeight;
    /**
     * 0 means no active gesture, 1 means one finger is down (draw or pan), and 2 means a pinch is
     * in progress. ACTION_POINTER_UP drops back to 0, so the remaining finger is ignored until the
     * next ACTION_DOWN.
     */
    public int touchState = 0;
    public Bitmap brushBitmap;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    /**
     * Pixel copy of maskBitmap, filled in the constructor and refreshed on each setMode.
     */
    public int[] maskPixels;
    /**
     * Each entry is a full width*height array of mask pixels; historyIndex points at the entry
     * currently shown in maskBitmap.
     */
    public ArrayList<int[]> history;
    public int historyIndex = -1;
    public int maxHistory = 10;
    public int bitmapWidth;
    public int bitmapHeight;
    public PointF panStart = new PointF();
    public PointF touchPoint;
    public PointF touchDown = new PointF();
    public PointF pinchCenter = new PointF();
    public float pinchStartDistance = 1f;
    public Matrix drawMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public MatrixListener matrixListener;
    /**
     * Total scale of drawMatrix after a pinch, taken from mapRadius; onDraw uses it to shrink the
     * brush.
     */
    public float zoomScale = 1f;
    /**
     * Gap in pixels (100 dp times display density) between the finger and the brush point, so the
     * finger does not cover the stroke.
     */
    public int offsetY;
    public Context context;


    public EraserView(
            Context context,
            Bitmap src,
            Bitmap base,
            int bitmapWidth,
            int bitmapHeight,
            int viewWidth,
            int viewHeight,
            MatrixListener matrixListener
    ) {
        super(context);
        this.context = context;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        // Drawn in a software layer so the PorterDuff modes used below composite within this
        // view's own layer.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.matrixListener = matrixListener;

        sourceBitmap = src;
        baseBitmap = base;

        eraserPath = new Path();
        maskPath = new Path();

        eraserPaint = new Paint();
        // CLEAR makes the mask fully transparent wherever the erase path runs.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(eraseWidth);

        maskPaint = new Paint();
        // The paint keeps its default opaque black color; only its alpha matters, because the mask
        // is applied with DST_IN.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeWidth(eraseWidth);


        // Centers the bitmap in the view: a 1080x1920 view and an 800x1200 bitmap give a
        // translation of (140, 360). Integer division drops odd half pixels.
        drawMatrix.postTranslate(
                (this.viewWidth - this.bitmapWidth) / 2,
                (this.viewHeight - this.bitmapHeight) / 2
        );

        compositePaint = new Paint();
        // DST_IN keeps what is already on the canvas only where the drawn bitmap has alpha, scaled
        // by that alpha.
        compositePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        compositePaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        // Mutable ARGB_8888 copy, so the view draws from its own bitmap.
        sourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        maskBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);

        maskCanvas.save();
        // The mask starts fully opaque, meaning nothing is erased.
        maskCanvas.drawARGB(255, 255, 255, 255);

        int[] sourcePixels = new int[bitmapWidth * bitmapHeight];
        sourceBitmap.getPixels(sourcePixels, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());

        maskPixels = new int[bitmapWidth * bitmapHeight];

        brushBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.offest);
        touchPoint = new PointF(bitmapWidth / 2, bitmapHeight / 2);

        maskBitmap.getPixels(maskPixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());

        history = new ArrayList<>();
        // Entry 0 is the all-opaque mask.
        pushHistory();

        int[] basePixels = new int[baseBitmap.getWidth() * baseBitmap.getHeight()];
        baseBitmap.getPixels(basePixels, 0, baseBitmap.getWidth(), 0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
        // Entry 1 holds the pixels of base, which the mask then takes on; setPixels below reads it
        // as bitmapWidth by bitmapHeight. historyIndex moves from 0 to 1.
        history.add(basePixels);
        historyIndex++;

        maskBitmap.setPixels(basePixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        invalidate();


        float scale = this.context.getResources().getDisplayMetrics().density;
        offsetY = (int) (100  * scale);
    }

    /**
     * Distance between the first two pointers; callers use it only while a second pointer is down.
     */
    public static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Holds at most maxHistory (10) snapshots and drops the oldest when full. Every entry after
     * the current one (the undone strokes) is removed before the new snapshot is added.
     */
    public final void pushHistory() {
        // Example: with size 10 and index 9, the oldest entry is removed and the index becomes 8.
        // Nothing lies past it to cut, so the new snapshot is appended, leaving size 10 and index
        // 9.
        if (history.size() >= maxHistory) {
            history.remove(0);
            if (historyIndex > 0) {
                historyIndex--;
            }
        }
        if (history != null) {
            // Drops the undone entries: after undoing to index 3 of 6 entries, entries 4 and 5 are
            // removed.
            for (int i = history.size() - 1; i > historyIndex; i--) {
                history.remove(i);
            }

            int[] currentPixels = new int[maskBitmap.getWidth() * maskBitmap.getHeight()];
            maskBitmap.getPixels(currentPixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());

            history.add(currentPixels);
            historyIndex = history.size() - 1;
        }
    }

    public final void redo() {
        // Paths are cleared first so the next onDraw does not paint a pending stroke over the
        // restored pixels.
        resetPaths();

        if (history != null && history.size() > 0) {
            // Moves one step forward and copies that snapshot into maskBitmap; nothing happens
            // when already at the newest entry.
            if (historyIndex < history.size() - 1) {
                historyIndex++;
                maskBitmap.setPixels(history.get(historyIndex), 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
                invalidate();
            }
        }
    }

    public final void resetPaths() {
        eraserPath.reset();
        maskPath.reset();
    }

    /**
     * Each result pixel gets the source alpha times the mask alpha, so erased mask areas become
     * transparent. The returned bitmap has the source's size.
     */
    public final Bitmap composeResult() {
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint tempPaint = new Paint();

        Canvas tempCanvas = new Canvas(result);
        tempCanvas.save();

        tempCanvas.drawBitmap(sourceBitmap, 0, 0, tempPaint);
        tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        tempCanvas.drawBitmap(maskBitmap, 0, 0, tempPaint);

        return result;
    }

    public final void undo() {
        resetPaths();
        if (history != null && history.size() > 0) {
            // Stops at index 1, so undo never restores entry 0.
            if (historyIndex > 1) {
                historyIndex--;
                maskBitmap.setPixels(history.get(historyIndex), 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
                invalidate();
            }
        }
    }

    public int getMode() {
        return mode;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw order: source, then the mask through DST_IN, then the brush cursor, then the source
        // again through DST_IN.
        canvas.drawBitmap(sourceBitmap, drawMatrix, bitmapPaint);

        if (mode == 0 || mode == 1) {
            if (mode == 0) {
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            } else {
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            }
            // Paths are in bitmap coordinates and drawMatrix scales them, so the width is divided
            // by the zoom. An eraseWidth of 20 at zoom 2 gives 10 bitmap pixels, which show as 20
            // on screen. Below zoom 1 the width is not enlarged.
            float adjustedStrokeWidth = zoomScale > 1 ? (eraseWidth / zoomScale) : (eraseWidth / 1);
            eraserPaint.setStrokeWidth(adjustedStrokeWidth);
            maskPaint.setStrokeWidth(adjustedStrokeWidth);
            // While a stroke is in progress, the paths are redrawn onto the mask every frame, so
            // the stroke shows live. The erase path clears and the restore path paints opaque.
            maskCanvas.drawPath(eraserPath, eraserPaint);
            maskCanvas.drawPath(maskPath, maskPaint);
        }

        canvas.drawBitmap(maskBitmap, drawMatrix, compositePaint);

        if (mode == 0 || mode == 1) {
            // The cursor is drawn in view coordinates, centered on the offset touch point.
            canvas.drawBitmap(brushBitmap, touchPoint.x - (brushBitmap.getWidth() / 2), touchPoint.y - (brushBitmap.getHeight() / 2), bitmapPaint);
        }

        if(sourceBitmap!= null) {
            // Applying the source again with DST_IN limits everything drawn so far, cursor
            // included, to the source's non-transparent area.
            canvas.drawBitmap(sourceBitmap, drawMatrix, compositePaint);
        }

        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        float correctedY = eventY;
        // In brush modes the stroke is drawn above the finger
        if (mode == 0 || mode == 1) {
            correctedY = eventY - offsetY;
        }

        float correctedX = eventX;
        if (mode == 0 || mode == 1) {
            // touchPoint keeps view coordinates for the cursor, while correctedX and correctedY
            // become bitmap coordinates below.
            touchPoint.x = eventX;
            touchPoint.y = correctedY;
        }

        // Convert view coordinates into bitmap coordinates
        if (mode != 4) {
            // Mapping the empty rectangle at the origin yields the screen position of the bitmap's
            // top-left corner. Dividing by values[0] undoes the zoom, and the same factor is used
            // for y. Example: translate (40, 100), scale 2 and a point (140, 300) give (50, 100).
            float[] values = new float[9];
            drawMatrix.getValues(values);
            float scaleX = values[0];
            RectF bounds = new RectF();
            drawMatrix.mapRect(bounds);
            correctedX = (eventX - bounds.left) / scaleX;
            correctedY = (correctedY - bounds.top) / scaleX;
        }

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
                touchState = 0;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                pinchStartDistance = spacing(event);
                // A pinch starts only if the fingers are more than 5 pixels apart, which also
                // keeps the later division by pinchStartDistance away from zero.
                if (pinchStartDistance > 5f) {
                    savedMatrix.set(drawMatrix);
                    pinchCenter.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    touchState = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == 1) {
                    // Moves under 4 bitmap pixels on both axes are skipped. quadTo uses the
                    // previous point as control and the midpoint as end, which smooths the stroke.
                    if ((mode == 0 || mode == 1) && (Math.abs(correctedX - lastX) >= 4 || Math.abs(correctedY - lastY) >= 4)) {

                        if (mode == 0) {
                            eraserPath.quadTo(lastX, lastY, (correctedX + lastX) / 2, (correctedY + lastY) / 2);
                        } else {
                            maskPath.quadTo(lastX, lastY, (correctedX + lastX) / 2, (correctedY + lastY) / 2);
                        }
                        lastX = correctedX;
                        lastY = correctedY;
                    }

                    if (mode == 4) {
                        // Pans by the finger's movement since the last event, in view pixels.
                        PointF point = new PointF(event.getX() - panStart.x, event.getY() -panStart.y);
                        drawMatrix.postTranslate(point.x, point.y);
                        panStart.x = event.getX();
                        panStart.y = event.getY();
                    }
                    invalidate();

                    matrixListener.onMatrixChanged(drawMatrix);
                } else if (touchState == 2 && mode == 4) {
                    float newDistance = spacing(event);
                    if (newDistance > 5f) {
                        // The matrix saved at pinch start is rescaled by the ratio of the current
                        // to the starting distance, around the starting midpoint, so steps do not
                        // compound. Example: a saved scale of 2 and a distance going from 100 to
                        // 150 give a ratio of 1.5 and a zoomScale of 3.
                        drawMatrix.set(savedMatrix);
                        zoomScale = newDistance / pinchStartDistance;
                        drawMatrix.postScale(zoomScale, zoomScale, pinchCenter.x, pinchCenter.y);
                        zoomScale = drawMatrix.mapRadius(1f);
                    }
                    invalidate();

                    matrixListener.onMatrixChanged(drawMatrix);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (mode == 0 || mode == 1) {
                    if (mode == 0) {
                        // Extends the path to the last accepted point, commits it to the mask and
                        // takes a snapshot. resetPaths below clears the paths so onDraw does not
                        // draw them again.
                        eraserPath.lineTo(lastX, lastY);
                    } else {
                        maskPath.lineTo(lastX, lastY);
                    }
                    maskCanvas.drawPath(eraserPath, eraserPaint);
                    maskCanvas.drawPath(maskPath, maskPaint);
                    pushHistory();
                }

                if (matrixListener != null) {
                    // On each lift the listener gets null first, then the current matrix.
                    matrixListener.onMatrixChanged(null);
                }

                invalidate();
                matrixListener.onMatrixChanged(drawMatrix);
                resetPaths();
                break;

            case MotionEvent.ACTION_DOWN:
                // A new first finger always starts single-touch state, whatever the mode.
                savedMatrix.set(drawMatrix);
                touchDown.set(event.getX(), event.getY());
                touchState = 1;
                if (mode == 0 || mode == 1) {
                    eraserPath.reset();
                    maskPath.reset();

                    if (mode == 0) {
                        // The stroke begins at the touch point in bitmap coordinates, already
                        // shifted up by offsetY.
                        eraserPath.moveTo(correctedX, correctedY);
                    } else {
                        maskPath.moveTo(correctedX, correctedY);
                    }
                    lastX = correctedX;
                    lastY = correctedY;
                } else if (mode == 4) {
                    panStart.x = event.getX();
                    panStart.y = event.getY();
                }
                invalidate();
                break;
        }

        return true;
    }


    public void setEraseOffset(int size) {
        eraseWidth = size;
        eraserPaint.setStrokeWidth(eraseWidth);
        maskPaint.setStrokeWidth(eraseWidth);
        brushBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.offest);
        // The cursor is reloaded from the resource and scaled to a square of eraseWidth + 5
        // pixels, so each size change scales from the original image.
        brushBitmap = Bitmap.createScaledBitmap(brushBitmap, eraseWidth + 5, eraseWidth + 5, false);

        eraserPath.reset();
        resetPaths();
        invalidate();
    }

    public void setMode(int mode) {
        EraserView.mode = mode;
        resetPaths();

        // Refreshes maskPixels from the current mask.
        maskBitmap.getPixels(maskPixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());

        if(mode == 0 || mode == 1) {
            brushBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.offest);
            brushBitmap = Bitmap.createScaledBitmap(brushBitmap, eraseWidth + 5, eraseWidth + 5, false);
        }

            invalidate();
    }

    /**
     * Receives drawMatrix after each drag or pinch step and on lift, and null once on each lift.
     */
    public interface MatrixListener {
        void onMatrixChanged(Matrix matrix);
    }
}
