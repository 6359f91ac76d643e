/*
 * Shows a bitmap with a translucent red layer over it, both drawn through the same matrix. The
 * constructor centers them with the same formula EraserView uses, copies the image and fills
 * overlay with red. overlayPaint's alpha of 100 out of 255 lets the image show through. setMatrix
 * swaps in a new transform and redraws.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

public final class OverlayView  extends View {
    public Bitmap image;
    public Paint imagePaint, overlayPaint;
    public Bitmap overlay;
    public int viewWidth;
    public int viewHeight;
    public Matrix imageMatrix = new Matrix();
    public int bitmapWidth;
    public int bitmapHeight;

    public OverlayView(Context context, Bitmap bitmap, int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        super(context);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        image = bitmap;
        if(image != null) {
            // Centering, the paints and the overlay are set up only when a bitmap is passed.
            imageMatrix.postTranslate((this.viewWidth - this.bitmapWidth) / 2, (this.viewHeight - this.bitmapHeight) / 2);

            image = image.copy(Bitmap.Config.ARGB_8888, true);
            overlayPaint = new Paint();
            overlayPaint.setAlpha(100);
            imagePaint = new Paint();
            overlay = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas overlayCanvas = new Canvas(overlay);
            String colString = "#FF0000";
            overlayCanvas.drawColor(Color.parseColor(colString));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {

        canvas.drawBitmap(image, imageMatrix, imagePaint);
        canvas.drawBitmap(overlay, imageMatrix, overlayPaint);

        super.onDraw(canvas);
    }

    public void setMatrix(Matrix matrix) {
        // Keeps the passed Matrix object itself, so later changes to it show on the next redraw.
        imageMatrix = matrix;
        invalidate();
    }
}
