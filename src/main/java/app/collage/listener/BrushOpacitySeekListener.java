/*
 * Maps the opacity seek bar's progress onto the opacity of the collage editor's brush, scaling it
 * by 255/100; tracking start and stop do nothing.
 */
package app.collage.listener;

import android.widget.SeekBar;

import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;

public final class BrushOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageEditorActivity activity;

    public BrushOpacitySeekListener(CollageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Worked example: progress 50 gives 0.5 * 255 = 127.5, which the int cast below truncates
        // to 127; progress 100 gives 255.
        float opacity = (((float) i) / 100.0f) * 255.0f;
        CollageEditorActivity collageEditorActivity = this.activity;
        BrushDrawingView brushDrawingView = collageEditorActivity.photoEditor.brushDrawingView;
        // The brush view may not exist yet, and in that case the value is dropped rather than kept
        // for later.
        if (brushDrawingView != null) {
            brushDrawingView.setOpacity((int) opacity);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
