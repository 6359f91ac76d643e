/*
 * Passes the size seek bar's progress straight to the collage editor's brush as its size; tracking
 * start and stop do nothing.
 */
package app.collage.listener;

import android.widget.SeekBar;

import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;

public final class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageEditorActivity activity;

    public BrushSizeSeekListener(CollageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // No scaling is applied, so progress 12 becomes a brush size of 12.0f.
        float f = (float) i;
        CollageEditorActivity collageEditorActivity = this.activity;
        BrushDrawingView brushDrawingView = collageEditorActivity.photoEditor.brushDrawingView;
        // If the brush view is missing, the change is ignored and not stored.
        if (brushDrawingView != null) {
            brushDrawingView.setBrushSize(f);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
