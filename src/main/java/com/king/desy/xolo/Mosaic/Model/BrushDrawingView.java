/*
 * Records touch strokes as Paths, each paired with the Paint in force when it was drawn, and
 * redraws all of them on every draw. drawnStrokes is what onDraw and merging read. undoStrokes
 * holds one list per touch, and redoStrokes holds the lists taken back. Touches are taken only
 * while brushDrawMode is on. Each setter rebuilds drawPaint through setDrawMode, so a change
 * affects the next stroke and never a finished one.
 */
package com.king.desy.xolo.Mosaic.Model;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import brush.BrushViewChangeListener;

/**
 * Free-hand strokes over an image. Draw mode 1 is a plain brush, 2 a glowing brush and 4 the
 * eraser, which clears strokes. Each finished touch is one undo step.
 */
public class BrushDrawingView extends View {

    /**
     * A path with the paint it was drawn with.
     */
    public static class PathItem {
        public final Path path;
        public final Paint paint;

        public PathItem(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * Strokes are wrapped so that undo removes them by identity. StrokeItem has no equals
     * override, so removeAll matches only the exact objects.
     */
    public static class StrokeItem {
        public final PathItem paintedPath;

        public StrokeItem(PathItem paintedPath) {
            this.paintedPath = paintedPath;
        }
    }

    public final Stack<StrokeItem> drawnStrokes = new Stack<>();
    /**
     * Each entry is the list of strokes one touch made, which here is always a single stroke.
     */
    public final Stack<List<StrokeItem>> undoStrokes = new Stack<>();
    /**
     * Undo fills this stack, and every new stroke empties it.
     */
    public final Stack<List<StrokeItem>> redoStrokes = new Stack<>();
    public BrushViewChangeListener changeListener;
    /**
     * setDrawMode derives this from drawMode, so change the mode through that method.
     */
    public boolean eraseMode;
    public int drawMode = 1;
    public Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float brushSize = 25f;
    public float eraserSize = 50f;
    public int brushColor = Color.BLACK;
    public int opacity = 255;
    public boolean brushDrawMode;
    Path currentPath;
    float lastX;
    float lastY;

    public BrushDrawingView(Context context) {
        this(context, null);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR strokes must clear only this view's own pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // This builds the first real drawPaint. The field initializer's paint has no stroke style,
        // width or cap.
        setDrawMode(1);
    }

    /**
     * Picks the brush: 1 plain, 2 glowing, anything else the eraser.
     */
    public void setDrawMode(int mode) {
        drawMode = mode;
        // Example: mode 4, and also 0 or 3, all count as erasing.
        eraseMode = mode != 1 && mode != 2;
        // A fresh Paint is made each time, so strokes already pushed keep the paint object they
        // were drawn with.
        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        if (eraseMode) {
            drawPaint.setStrokeWidth(eraserSize);
            // CLEAR makes covered pixels transparent, so the eraser wipes earlier strokes where it
            // passes. Colour and alpha play no part.
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            return;
        }
        drawPaint.setStrokeWidth(brushSize);
        drawPaint.setColor(brushColor);
        // Alpha is set after the colour, because setColor replaces the alpha with the colour's
        // own.
        drawPaint.setAlpha(opacity);
        if (mode == 2) {
            // SOLID keeps the stroke opaque and adds a blur outside it. For brushSize 25 the
            // radius is 13.5.
            drawPaint.setMaskFilter(new BlurMaskFilter(brushSize / 2f + 1f, BlurMaskFilter.Blur.SOLID));
        }
    }

    public void setBrushDrawingMode(boolean enabled) {
        brushDrawMode = enabled;
        // Enabling the brush while erasing falls back to the plain brush. Mode 2 survives this,
        // but the eraser does not.
        if (enabled && eraseMode) {
            setDrawMode(1);
        }
    }

    public void setBrushColor(int color) {
        brushColor = color;
        if (!eraseMode) {
            // The eraser paint has no colour, so a colour change while erasing is only stored. It
            // applies once a brush mode is set again.
            setDrawMode(drawMode);
        }
    }

    public void setBrushSize(float size) {
        if (eraseMode) {
            eraserSize = size;
        } else {
            brushSize = size;
        }
        // The paint is rebuilt in both cases, because the active paint's width must follow the new
        // size.
        setDrawMode(drawMode);
    }

    public void setOpacity(int alpha) {
        opacity = alpha;
        if (!eraseMode) {
            setDrawMode(drawMode);
        }
    }

    public void clearAll() {
        // All three stacks are emptied, so nothing can be undone or redone after clearing.
        drawnStrokes.clear();
        undoStrokes.clear();
        redoStrokes.clear();
        currentPath = null;
        invalidate();
        notifyChanged();
    }

    /**
     * Takes back the last touch's strokes; redo brings them back.
     */
    public boolean undo() {
        if (undoStrokes.empty()) {
            return false;
        }
        List<StrokeItem> strokes = undoStrokes.pop();
        // removeAll matches by reference, so only these stroke objects are removed.
        drawnStrokes.removeAll(strokes);
        redoStrokes.push(strokes);
        invalidate();
        notifyChanged();
        return true;
    }

    /**
     * This is called after each change to the stroke stacks.
     */
    final void notifyChanged() {
        if (changeListener != null) {
            changeListener.onViewChanged(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Strokes draw in push order. An eraser stroke clears only the strokes beneath it, and
        // later strokes draw over the cleared area.
        for (StrokeItem stroke : drawnStrokes) {
            canvas.drawPath(stroke.paintedPath.path, stroke.paintedPath.paint);
        }
        if (currentPath != null) {
            // The stroke in progress uses the live drawPaint, which is the same object it will be
            // stored with.
            canvas.drawPath(currentPath, drawPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushDrawMode) {
            // Returning false passes the touch on to other views.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // Each move adds a curve to the midpoint of the last two points, using the
                    // last point as control, which smooths the line. Example: last (0,0) and now
                    // (10,4) add a curve ending at (5,2).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    // Moves only reach midpoints, so the final segment runs on to the lift point.
                    currentPath.lineTo(x, y);
                    StrokeItem stroke = new StrokeItem(new PathItem(currentPath, drawPaint));
                    drawnStrokes.push(stroke);
                    List<StrokeItem> step = new ArrayList<>();
                    step.add(stroke);
                    undoStrokes.push(step);
                    // A new stroke ends the redo branch.
                    redoStrokes.clear();
                    currentPath = null;
                    // The next stroke gets a paint of its own.
                    drawPaint = new Paint(drawPaint);
                    notifyChanged();
                }
                break;
        }
        // The view redraws on every event so the growing path shows. Returning true keeps the
        // gesture's later events coming here.
        invalidate();
        return true;
    }
}
