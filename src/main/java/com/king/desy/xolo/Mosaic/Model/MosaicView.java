/*
 * Draws the photo into an offscreen layer and then draws the brush paths on the same layer. CLEAR
 * paths punch holes through to whatever lies beneath this view, and pattern paths paint a tiled
 * shader over the photo. Each finished touch copies the current brush paint, so later brush
 * changes never alter earlier paths. Measuring fits the photo's aspect into the offered box.
 * Finishing a touch also recolours MosaicActivity's static undo and redo buttons.
 */
package com.king.desy.xolo.Mosaic.Model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Mosaic.MosaicActivity;
import com.king.desy.xolo.R;

import java.io.InputStream;
import java.util.Stack;

import mosaic.MosaicItem;

/**
 * The photo, laid over the mosaic image below it. Brushing uncovers the mosaic (types 1 and 2) or
 * paints a pattern (type 3). Each path is an undo step. It takes the photo's aspect ratio.
 */
public class MosaicView extends View {
    public final Stack<BrushDrawingView.PathItem> drawnPaths = new Stack<>();
    /**
     * This stack holds the same PathItem objects as drawnPaths, one per touch.
     */
    public final Stack<BrushDrawingView.PathItem> undoPaths = new Stack<>();
    public final Stack<BrushDrawingView.PathItem> redoPaths = new Stack<>();
    public Bitmap sourceBitmap;
    /**
     * The default is type 1. The constructor builds the brush from it at brushSize 60.
     */
    public MosaicItem mosaicItem = new MosaicItem(1);
    public float brushSize = 60f;
    Paint brushPaint;
    Path currentPath;
    float lastX;
    float lastY;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setMosaicItem(mosaicItem);
    }

    public void setImageBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        requestLayout();
        invalidate();
    }

    /**
     * The brush for the next paths.
     */
    public void setMosaicItem(MosaicItem item) {
        mosaicItem = item;
        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(brushSize);
        if (item.type == 3) {
            // Type 3 loads its pattern by fileName from mosaic/image/, the same folder
            // MosaicAdapter shows thumbnails from.
            try (InputStream stream = getContext().getAssets().open("mosaic/image/" + item.fileName)) {
                Bitmap pattern = BitmapFactory.decodeStream(stream);
                // REPEAT tiles the pattern in view coordinates, so the pattern stays fixed while
                // the stroke moves over it.
                brushPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            } catch (Exception e) {
                // Any failure while opening or decoding falls back to a plain grey brush.
                brushPaint.setColor(Color.GRAY);
            }
        } else {
            // Every type other than 3 erases, not only types 1 and 2.
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    public void setBrushSize(float size) {
        brushSize = size;
        // Only the live paint changes. Stored paths keep their copied paint.
        brushPaint.setStrokeWidth(size);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (sourceBitmap != null && width > 0 && height > 0) {
            // Example: a 4000x3000 photo in a 1080x1080 box gets scale 0.27 and measures 1080x810.
            float scale = Math.min((float) width / sourceBitmap.getWidth(), (float) height / sourceBitmap.getHeight());
            width = Math.max(1, Math.round(sourceBitmap.getWidth() * scale));
            height = Math.max(1, Math.round(sourceBitmap.getHeight() * scale));
        }
        // With no photo set, the offered sizes are used as they are, whatever the spec's mode.
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (sourceBitmap == null) {
            return;
        }
        // The photo and the paths share one layer, so CLEAR paths remove photo pixels and leave
        // transparency when the layer is merged back.
        int layer = canvas.saveLayer(null, null);
        // The photo is stretched to the view's size. onMeasure has already matched the aspect, so
        // it is not distorted.
        canvas.drawBitmap(sourceBitmap, null, new RectF(0, 0, getWidth(), getHeight()), null);
        for (BrushDrawingView.PathItem item : drawnPaths) {
            canvas.drawPath(item.path, item.paint);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, brushPaint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    // The path gets a copy of brushPaint, so later setBrushSize or setMosaicItem
                    // calls leave it as drawn.
                    BrushDrawingView.PathItem item = new BrushDrawingView.PathItem(currentPath, new Paint(brushPaint));
                    drawnPaths.push(item);
                    undoPaths.push(item);
                    redoPaths.clear();
                    currentPath = null;
                    // Only undoButton is null-checked, because the activity sets both buttons
                    // together. Dark undo and grey redo show that undo is possible and redo is
                    // not.
                    if (MosaicActivity.undoButton != null) {
                        MosaicActivity.undoButton.setColorFilter(getResources().getColor(R.color.black));
                        MosaicActivity.redoButton.setColorFilter(getResources().getColor(R.color.blackgray));
                    }
                }
                break;
        }
        invalidate();
        return true;
    }
}
