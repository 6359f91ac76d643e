/*
 * Reads progress from a slider and applies it as a scale to the pattern layer iBg.
 */
package app.effect.listeners;

import android.widget.SeekBar;

import com.king.desy.xolo.Effect.Pattern.PatternActivity;

/**
 * Maps slider progress to a uniform scale of the pattern layer.
 */
public final class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PatternActivity activity;

    public ScaleSeekListener(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        // Progress 0 keeps size 1.0, 20 gives 2.0 and 50 gives 3.5, so non-negative progress never
        // shrinks the layer.
        Float scale = (float) progress / 20.0f + 1.0f;
        // Both axes get the same value, so the layer keeps its aspect ratio.
        activity.binding.iBg.setScaleX(scale);
        activity.binding.iBg.setScaleY(scale);
    }

    @Override
    public void onStartTrackingTouch(SeekBar sb) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar sb) {
    }
}
