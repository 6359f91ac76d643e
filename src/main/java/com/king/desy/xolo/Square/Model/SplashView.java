/*
 * Keeps itself square and paints the photo child with a frame composited over it. The frame comes
 * from a FrameDrawable by index, is stretched to the view's size, and is drawn over every child
 * after the first inside an offscreen layer. renderBitmap captures the whole stack with a new
 * background.
 */
package com.king.desy.xolo.Square.Model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import sticker.FrameDrawable;

/**
 * The square: a background picture, the photo over it, and the chosen splash frame cut through
 * the photo (its mask drawn with XOR, its frame art on top).
 */
public class SplashView extends FrameLayout {
    public FrameDrawable frame;
    public int frameIndex;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured with the width spec, so the view always comes out square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Puts the splash frame over the whole square and redraws.
     */
    public void drawFrame(FrameDrawable drawable, int index) {
        frame = drawable.getFrame(index);
        frameIndex = index;
        // The matrix is reset first, so an earlier stretch never compounds. Before the first
        // layout (width 0) the frame stays at its own size.
        frame.matrix.reset();
        if (getWidth() > 0) {
            // The frame is stretched to the view on both axes. A 500x500 frame in a 1000x1000 view
            // scales by 2 each way.
            frame.matrix.setScale((float) getWidth() / frame.getWidth(), (float) getHeight() / frame.getHeight());
        }
        invalidate();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Child 0, the background, is always drawn plainly, as is every child when no frame has
        // been chosen.
        if (frame == null || indexOfChild(child) == 0) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // The photo and frame share one offscreen layer, so the frame's paint combines only with
        // the photo and never with the background below it. restoreToCount then flattens the layer
        // onto the canvas.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        boolean more = super.drawChild(canvas, child, drawingTime);
        frame.draw(canvas);
        canvas.restoreToCount(layer);
        return more;
    }

    /**
     * The square as shown, with the given picture as its background.
     */
    public Bitmap renderBitmap(Bitmap background) {
        ((ImageView) getChildAt(0)).setImageBitmap(background);
        // Width and height must be above zero, so this works only after layout.
        // Bitmap.createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
