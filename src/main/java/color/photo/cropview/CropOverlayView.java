/*
 * Owns the crop window through CropSettings and keeps it inside the bounding box of the image
 * corners that CropImageView supplies. A press picks a handle type from its distance to the
 * window's edges and builds a CropHandle. Each move recomputes the window with the handle's edge
 * moves or a clamped shift, then stores the result back into settings. Drawing dims the image
 * outside the window and draws the border and corner marks; thirds guides appear only while a drag
 * is live. Touch sizes scale with density, so their physical size stays the same.
 */
package color.photo.cropview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.photo.edit.CropHandle;

/**
 * Draws the crop window over the image and lets a finger move its corners, edges or the whole
 * window; each drag runs through a CropHandle inside the image bounds.
 */
public class CropOverlayView extends View {
    /**
     * Holds the single live window. getCropWindowRect hands out copies, so a changed rect has to
     * go back through setCropWindowRect.
     */
    public final CropSettings settings = new CropSettings();
    /**
     * The image corners exactly as CropImageView mapped them.
     */
    public final float[] boundsPoints = new float[8];
    /**
     * Axis-aligned box around those corners; the window is limited to it.
     */
    public final RectF bounds = new RectF();
    public int viewWidth;
    public int viewHeight;
    /**
     * Used only while fixedAspectRatio is set.
     */
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixedAspectRatio;
    /**
     * Set exactly while a drag is in progress; onDraw uses it to show the guides.
     */
    public CropHandle moveHandle;
    /**
     * Distance in view pixels within which a press grabs an edge or corner.
     */
    public final float touchRadius;
    public final float snapMargin;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint();

    /**
     * Listens for crop window changes; the screens pass the dispatcher that holds them.
     */
    public interface CropWindowChangeListener {
    }

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        snapMargin = 3 * density;
        // The window minimum is scaled by density, while the result minimum is a plain
        // bitmap-pixel count.
        settings.minWindowWidth = settings.minWindowHeight = 42 * density;
        settings.minResultWidth = settings.minResultHeight = 40;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeWidth(density);
        // Translucent white guides; the background paint is translucent black for dimming.
        guidelinePaint.setColor(0xAAFFFFFF);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(4 * density);
        cornerPaint.setColor(Color.WHITE);
        backgroundPaint.setColor(0x99000000);
    }

    public RectF getCropWindowRect() {
        return settings.getRect();
    }

    public void setCropWindowRect(RectF rect) {
        settings.setRect(rect);
    }

    /**
     * The image's four corners in view coordinates and the view size; the window stays inside
     * their bounding box.
     */
    public void setImageBounds(float[] points, int width, int height) {
        System.arraycopy(points, 0, boundsPoints, 0, 8);
        viewWidth = width;
        viewHeight = height;
        // Takes the minimum and maximum over the four x values and the four y values. At quarter
        // turns the corners still form a rectangle, so this box is the image itself.
        bounds.set(Math.min(Math.min(points[0], points[2]), Math.min(points[4], points[6])),
                Math.min(Math.min(points[1], points[3]), Math.min(points[5], points[7])),
                Math.max(Math.max(points[0], points[2]), Math.max(points[4], points[6])),
                Math.max(Math.max(points[1], points[3]), Math.max(points[5], points[7])));
        // The window may grow up to the whole box.
        settings.maxWindowWidth = bounds.width();
        settings.maxWindowHeight = bounds.height();
    }

    public void setAspectRatio(int x, int y, boolean fixed) {
        aspectRatioX = x;
        aspectRatioY = y;
        fixedAspectRatio = fixed;
        // Changing the ratio replaces the window at once.
        resetCropWindow();
    }

    public float getAspectRatio() {
        // For example, 16:9 gives about 1.78, and 0 means free.
        return fixedAspectRatio ? (float) aspectRatioX / aspectRatioY : 0.0f;
    }

    /**
     * The largest window of the aspect ratio (or the whole image when free) centred in the bounds.
     */
    public void resetCropWindow() {
        RectF rect = new RectF(bounds);
        float aspect = getAspectRatio();
        if (aspect > 0.0f) {
            // Compares the box's own ratio with the wanted one. A 1000x500 box at 1:1 has ratio 2
            // > 1, so it goes to fitWidthToAspect; a 500x1000 box goes to fitHeightToAspect.
            if (rect.width() / rect.height() > aspect) {
                CropHandle.fitWidthToAspect(rect, bounds, aspect);
            } else {
                CropHandle.fitHeightToAspect(rect, bounds, aspect);
            }
        }
        settings.setRect(rect);
        invalidate();
    }

    /**
     * Returns 1-4 for the top-left, top-right, bottom-left and bottom-right corners, 5-8 for the
     * left, top, right and bottom edges, 9 for the interior, and 0 for a miss.
     */
    public int getHandleType(float x, float y) {
        RectF r = settings.rect;
        boolean left = Math.abs(x - r.left) <= touchRadius;
        boolean right = Math.abs(x - r.right) <= touchRadius;
        boolean top = Math.abs(y - r.top) <= touchRadius;
        boolean bottom = Math.abs(y - r.bottom) <= touchRadius;
        boolean insideX = x > r.left - touchRadius && x < r.right + touchRadius;
        boolean insideY = y > r.top - touchRadius && y < r.bottom + touchRadius;
        // Corners are tested first, so a press near a corner moves both of its edges.
        if (left && top) return 1;
        if (right && top) return 2;
        if (left && bottom) return 3;
        if (right && bottom) return 4;
        // An edge hit also needs the point to lie along that edge, widened by the touch radius, so
        // a press far past the edge's end misses it.
        if (left && insideY) return 5;
        if (top && insideX) return 6;
        if (right && insideY) return 7;
        if (bottom && insideX) return 8;
        // The interior counts only after no edge matched, so a press within touchRadius inside an
        // edge grabs that edge.
        if (r.contains(x, y)) return 9;
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int type = getHandleType(event.getX(), event.getY());
                // A miss returns false, so the gesture is left to other views.
                if (type == 0) {
                    return false;
                }
                // The press position goes to the handle, and moveWindow adds the handle's
                // touchOffset to every later point.
                moveHandle = new CropHandle(type, settings, event.getX(), event.getY());
                // Stops the parent from taking the gesture during the drag; this is released on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (moveHandle != null) {
                    moveWindow(event.getX(), event.getY());
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moveHandle != null) {
                    moveHandle = null;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    return true;
                }
                return false;
        }
        return false;
    }

    public void moveWindow(float touchX, float touchY) {
        CropHandle h = moveHandle;
        // Works on a copy and stores it once at the end, so the live rect changes only when the
        // new one is complete.
        RectF rect = settings.getRect();
        float x = touchX + h.touchOffset.x;
        float y = touchY + h.touchOffset.y;
        float aspect = getAspectRatio();
        switch (h.type) {
            case 1:
                // With a fixed ratio a top corner follows only x, and top is derived from the
                // width so the bottom edge stays put: width 300 at 3:2 gives top = bottom - 200.
                if (aspect > 0.0f) {
                    h.moveLeftEdge(rect, x, bounds, snapMargin, aspect, true, false);
                    rect.top = rect.bottom - rect.width() / aspect;
                } else {
                    h.moveLeftEdge(rect, x, bounds, snapMargin, 0.0f, false, false);
                    h.moveTopEdge(rect, y, bounds, snapMargin, 0.0f, false, false);
                }
                break;
            case 2:
                if (aspect > 0.0f) {
                    h.moveRightEdge(rect, x, bounds, viewWidth, snapMargin, aspect, true, false);
                    rect.top = rect.bottom - rect.width() / aspect;
                } else {
                    h.moveRightEdge(rect, x, bounds, viewWidth, snapMargin, 0.0f, false, false);
                    h.moveTopEdge(rect, y, bounds, snapMargin, 0.0f, false, false);
                }
                break;
            case 3:
                if (aspect > 0.0f) {
                    // For bottom corners, bottom is derived from the width instead, so the top
                    // edge stays put.
                    h.moveLeftEdge(rect, x, bounds, snapMargin, aspect, false, true);
                    rect.bottom = rect.top + rect.width() / aspect;
                } else {
                    h.moveLeftEdge(rect, x, bounds, snapMargin, 0.0f, false, false);
                    h.moveBottomEdge(rect, y, bounds, viewHeight, snapMargin, 0.0f, false, false);
                }
                break;
            case 4:
                if (aspect > 0.0f) {
                    h.moveRightEdge(rect, x, bounds, viewWidth, snapMargin, aspect, false, true);
                    rect.bottom = rect.top + rect.width() / aspect;
                } else {
                    h.moveRightEdge(rect, x, bounds, viewWidth, snapMargin, 0.0f, false, false);
                    h.moveBottomEdge(rect, y, bounds, viewHeight, snapMargin, 0.0f, false, false);
                }
                break;
            case 5:
                // Edge drags pass the ratio to the handle; with a fixed ratio the other dimension
                // is fitted afterwards, and free drags pass 0 and skip the fit.
                h.moveLeftEdge(rect, x, bounds, snapMargin, aspect, true, true);
                if (aspect > 0.0f) CropHandle.fitHeightToAspect(rect, bounds, aspect);
                break;
            case 6:
                h.moveTopEdge(rect, y, bounds, snapMargin, aspect, true, true);
                if (aspect > 0.0f) CropHandle.fitWidthToAspect(rect, bounds, aspect);
                break;
            case 7:
                h.moveRightEdge(rect, x, bounds, viewWidth, snapMargin, aspect, true, true);
                if (aspect > 0.0f) CropHandle.fitHeightToAspect(rect, bounds, aspect);
                break;
            case 8:
                h.moveBottomEdge(rect, y, bounds, viewHeight, snapMargin, aspect, true, true);
                if (aspect > 0.0f) CropHandle.fitWidthToAspect(rect, bounds, aspect);
                break;
            default:
                // Interior drag: the centre follows the finger, but dx is clamped to [bounds.left
                // - rect.left, bounds.right - rect.right], so the window never leaves the box. For
                // a window at 100..300 in a box of 0..400, a request for +150 gives dx = min(100,
                // 150) = 100.
                float dx = Math.max(bounds.left - rect.left, Math.min(bounds.right - rect.right, x - rect.centerX()));
                float dy = Math.max(bounds.top - rect.top, Math.min(bounds.bottom - rect.bottom, y - rect.centerY()));
                rect.offset(dx, dy);
                break;
        }
        settings.setRect(rect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF r = settings.rect;
        // An empty window, as before any image bounds, draws nothing.
        if (r.isEmpty()) {
            return;
        }
        // Dims the image outside the window
        canvas.drawRect(bounds.left, bounds.top, bounds.right, r.top, backgroundPaint);
        canvas.drawRect(bounds.left, r.bottom, bounds.right, bounds.bottom, backgroundPaint);
        canvas.drawRect(bounds.left, r.top, r.left, r.bottom, backgroundPaint);
        canvas.drawRect(r.right, r.top, bounds.right, r.bottom, backgroundPaint);
        // Rule of thirds while the window is dragged
        if (moveHandle != null) {
            float w = r.width() / 3, hh = r.height() / 3;
            canvas.drawLine(r.left + w, r.top, r.left + w, r.bottom, guidelinePaint);
            canvas.drawLine(r.left + 2 * w, r.top, r.left + 2 * w, r.bottom, guidelinePaint);
            canvas.drawLine(r.left, r.top + hh, r.right, r.top + hh, guidelinePaint);
            canvas.drawLine(r.left, r.top + 2 * hh, r.right, r.top + 2 * hh, guidelinePaint);
        }
        canvas.drawRect(r, borderPaint);
        // The corner marks use touchRadius as their length, so they show roughly the area where a
        // press grabs a corner.
        float len = touchRadius;
        canvas.drawLine(r.left, r.top, r.left + len, r.top, cornerPaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + len, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right - len, r.top, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + len, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left + len, r.bottom, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - len, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right - len, r.bottom, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - len, cornerPaint);
    }
}
