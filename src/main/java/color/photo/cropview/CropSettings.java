/*
 * Shared state between the overlay and its drag handles: the live window plus limits that the
 * overlay and image view fill in. getRect returns a copy and setRect copies in, so callers never
 * share rect.
 */
package color.photo.cropview;

import android.graphics.RectF;

/**
 * The crop window's rectangle and the limits a drag of it keeps to: window limits in view pixels,
 * result limits in bitmap pixels, and the bitmap pixels per view pixel (scaleX, scaleY).
 */
public final class CropSettings {
    public final RectF rect = new RectF();
    public float minWindowWidth;
    public float minWindowHeight;
    public float maxWindowWidth;
    public float maxWindowHeight;
    public float minResultWidth;
    public float minResultHeight;
    /**
     * There is no maximum result size unless one is set.
     */
    public float maxResultWidth = Float.MAX_VALUE;
    public float maxResultHeight = Float.MAX_VALUE;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public RectF getRect() {
        return new RectF(rect);
    }

    public void setRect(RectF r) {
        rect.set(r);
    }
}
