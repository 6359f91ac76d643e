/*
 * Applies a seek bar's progress as the alpha of the neon view's overlay paint, and shows the
 * activity's percent label only while the thumb is being dragged.
 */
package fendavio;

import android.view.View;
import android.widget.SeekBar;

import com.king.desy.xolo.Effect.Neon.NeonActivity;

public final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final NeonActivity activity;

    public AlphaSeekBarListener(NeonActivity neonActivity)
    {
        this.activity = neonActivity;
    }

    public final void onProgressChanged(SeekBar var1, int paramInt, boolean paramBoolean)
    {
        // Only user drags change the alpha. Paint.setAlpha takes 0 to 255, so progress 128 gives
        // roughly half opacity.
        if (paramBoolean) {
            TransformImageView transformImageView = this.activity.transformView;
            transformImageView.overlayPaint.setAlpha(paramInt);
            transformImageView.invalidate();
        }
    }

    public final void onStartTrackingTouch(SeekBar var1)
    {
        this.activity.binding.percentText.setVisibility(View.VISIBLE);
    }

    public final void onStopTrackingTouch(SeekBar var1)
    {
        this.activity.binding.percentText.setVisibility(View.GONE);
    }
}
