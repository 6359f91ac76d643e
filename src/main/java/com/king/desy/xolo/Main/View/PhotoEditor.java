/*
 * Wraps a PhotoEditorView so its brush layer can be switched on and off, wiped, and flattened into
 * the photo. It keeps the view and that view's own BrushDrawingView, so the strokes drawn on
 * screen are the ones merged. mergeBrush reads the view's current bitmap and the brush layer's
 * size. That size is zero before layout, and then the photo comes back unchanged.
 */
package com.king.desy.xolo.Main.View;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;

/**
 * Controls the brush layer of a PhotoEditorView.
 */
public final class PhotoEditor {
    public final PhotoEditorView photoEditorView;
    public final BrushDrawingView brushDrawingView;

    public PhotoEditor(PhotoEditorView photoEditorView) {
        this.photoEditorView = photoEditorView;
        // This is the same object the view draws, not a separate layer.
        this.brushDrawingView = photoEditorView.brushDrawingView;
    }

    /**
     * While enabled the brush layer shows and takes the touches; stickers are left alone.
     */
    public void setBrushEnabled(boolean enabled) {
        brushDrawingView.setBrushDrawingMode(enabled);
        if (enabled) {
            // Turning the brush on clears the view's handling sticker. Turning it off changes
            // nothing here.
            photoEditorView.setHandlingSticker(null);
        }
    }

    public void clearBrush() {
        brushDrawingView.clearAll();
    }

    /**
     * The photo with the strokes drawn in, at the photo's size, or the photo itself when there are
     * no strokes. Strokes are in view coordinates, so they are drawn over the photo at view size
     * (on a layer of their own, which the eraser clears) and the result is scaled back.
     */
    public Bitmap mergeBrush() {
        Bitmap photo = photoEditorView.getCurrentBitmap();
        int width = brushDrawingView.getWidth();
        int height = brushDrawingView.getHeight();
        // The check reads drawnStrokes, not the undo history, so a layer whose strokes were all
        // undone merges nothing.
        if (brushDrawingView.drawnStrokes.isEmpty() || width == 0 || height == 0) {
            return photo;
        }
        Bitmap strokes = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        brushDrawingView.draw(new Canvas(strokes));
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(photo, null, new RectF(0, 0, width, height), null);
        canvas.drawBitmap(strokes, 0, 0, null);
        // Example: a 4000x3000 photo shown at 1000x750 is merged at 1000x750 and then scaled by 4
        // with filtering, so strokes are resampled rather than redrawn at full size.
        return Bitmap.createScaledBitmap(merged, photo.getWidth(), photo.getHeight(), true);
    }
}
