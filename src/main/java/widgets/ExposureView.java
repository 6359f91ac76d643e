/*
 * Draws a fixed square view of side size. The cut-out is fitted and centred inside it, and the
 * backdrop is blended on top through overlayPaint inside an offscreen layer. setBitmap() must run
 * after size is set, since it computes bitmapRect from size. backgroundBitmap is expected to be
 * size by size already.
 */
package widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

/**
 * Double exposure on a square of side size: the cut-out person, and over it the backdrop drawn
 * with overlayPaint, whose blend mode and alpha the screen sets.
 */
public class ExposureView extends View {
    public Bitmap bitmap;
    public Bitmap backgroundBitmap;
    /**
     * Fixed side in pixels used for measuring, fitting and the layer; changing it leaves
     * bitmapRect stale until setBitmap() runs again.
     */
    public int size;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Rect bitmapRect = new Rect();

    public ExposureView(Context context, Bitmap bitmap, int size) {
        super(context);
        this.size = size;
        // OVERLAY, the blend the screen's list highlights on opening ("OVE").
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        // 120 of 255, about 47% opacity, for the backdrop until the screen sets another.
        overlayPaint.setAlpha(120);
        setBitmap(bitmap);
    }

    /**
     * The cut-out, fitted and centred in the square.
     */
    public void setBitmap(Bitmap b) {
        bitmap = b;
        if (b != null) {
            // Fits the whole photo: 800 by 600 into 500 gives scale min(0.625, 0.833) = 0.625, so
            // it is 500 by 375.
            float scale = Math.min((float) size / b.getWidth(), (float) size / b.getHeight());
            int w = Math.round(b.getWidth() * scale), h = Math.round(b.getHeight() * scale);
            // Centring uses integer division: that 500 by 375 image lands at 0,62,500,437.
            bitmapRect.set((size - w) / 2, (size - h) / 2, (size + w) / 2, (size + h) / 2);
        }
        // Redraws even for a null bitmap, which then leaves only the backdrop.
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always asks for size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing into an offscreen layer makes the blend mix the backdrop only with the cut-out
        // drawn here, not with what lies behind the view; restoreToCount then composites the
        // result.
        int layer = canvas.saveLayer(0, 0, size, size, null);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bitmapRect, bitmapPaint);
        }
        if (backgroundBitmap != null) {
            // Drawn at the origin without scaling, so it covers the square only when it is size by
            // size.
            canvas.drawBitmap(backgroundBitmap, 0, 0, overlayPaint);
        }
        canvas.restoreToCount(layer);
    }
}
