/*
 * Preview view that stretches the photo over its whole area and, when overlay is set, lays the
 * overlay on top through paint. Callers set overlay or paint, then invalidate to redraw.
 */
package app.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The filter screen's preview: the photo, with the chosen filter image laid over it through
 * paint, whose alpha the opacity bar sets.
 */
public final class ImagePreviewView extends View {
    public final Bitmap bitmap;
    public Bitmap overlay;
    /**
     * FILTER_BITMAP_FLAG smooths the overlay as it is stretched; the alpha of this paint sets how
     * strongly the overlay shows.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect bounds = new Rect();

    public ImagePreviewView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // The aspect ratio is not kept, because the bitmap fills the view's bounds.
        canvas.drawBitmap(bitmap, null, bounds, null);
        if (overlay != null) {
            // The overlay blends with a copy of the photo in a layer that then lies over the
            // photo, so a blend mode that also blends alpha (MULTIPLY) leaves the photo opaque.
            int layer = canvas.saveLayer(null, null);
            canvas.drawBitmap(bitmap, null, bounds, null);
            canvas.drawBitmap(overlay, null, bounds, paint);
            canvas.restoreToCount(layer);
        }
    }
}
