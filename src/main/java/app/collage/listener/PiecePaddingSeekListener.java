/*
 * Applies the padding seek bar's value to the puzzle view's pieces on every progress change;
 * tracking start and stop do nothing.
 */
package app.collage.listener;

import android.widget.SeekBar;

import com.king.desy.xolo.College.CollageActivity;

public final class PiecePaddingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CollageActivity activity;

    public PiecePaddingSeekListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // seekBar.getProgress() equals i here, and progress changes made in code trigger this as
        // well as drags.
        this.activity.binding.puzzleView.setPiecePadding(seekBar.getProgress());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
