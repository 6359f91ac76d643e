/*
 * Turns slider progress into a rotation of the pattern layer iBg, with progress 50 meaning no
 * rotation.
 */
package app.effect.listeners;

import android.widget.SeekBar;

import com.king.desy.xolo.Effect.Pattern.PatternActivity;

public final class RotationSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PatternActivity activity;

    public RotationSeekListener(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar slider, int progress, boolean fromTouch) {
        // Progress 0 gives -360 degrees, 50 gives 0 and 100 gives 360; for 25, diff is 25 and the
        // angle is -360*25/50 = -180.
        int mid = 50;
        if (progress <= mid) {
            int diff = mid - progress;
            // Integer division drops fractions, so diff 1 gives -7 degrees, not -7.2.
            activity.binding.iBg.setRotation((-360 * diff) / mid);
        } else {
            int diff = progress - mid;
            activity.binding.iBg.setRotation((360 * diff) / mid);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar slider) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar slider) {
    }
}
