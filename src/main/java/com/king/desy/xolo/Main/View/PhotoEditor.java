package com.king.desy.xolo.Main.View;

import android.view.View;

import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;

/**
 * Controls the brush layer of a PhotoEditorView.
 */
public final class PhotoEditor {
    public final PhotoEditorView photoEditorView;
    public final BrushDrawingView brushDrawingView;

    public PhotoEditor(PhotoEditorView photoEditorView) {
        this.photoEditorView = photoEditorView;
        this.brushDrawingView = photoEditorView.brushDrawingView;
    }

    /**
     * While enabled the brush layer shows and takes the touches; stickers are left alone.
     */
    public void setBrushEnabled(boolean enabled) {
        brushDrawingView.setBrushDrawingMode(enabled);
        if (enabled) {
            photoEditorView.setHandlingSticker(null);
        }
    }

    public void clearBrush() {
        brushDrawingView.clearAll();
    }
}
