/*
 * Maps seek bar progress to a saturation-style color matrix for the view's background layer and
 * repaints. It also mirrors the raw progress in the percent label, which is shown only while
 * dragging.
 */
package fendavio;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.SeekBar;

import com.king.desy.xolo.Effect.Neon.NeonActivity;

public final class SaturationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final NeonActivity activity;

    public SaturationSeekBarListener(NeonActivity neonActivity)
    {
        this.activity = neonActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar var1, int paramInt, boolean paramBoolean)
    {
        int value = paramInt != 100 ? paramInt - 100 : 0;
        TransformImageView transformImageView = this.activity.transformView;
        ColorMatrix colorMatrix = new ColorMatrix();
        // Clamps to plus or minus 100 and records the sign, because positive values are stretched
        // three times as far as negative ones.
        value = (int)Math.min(100, Math.max(-100, value));
        int i;
        if (value > 0)
        {
            i = 1;
        }
        else if (value == 0)
        {
            i = 0;
        }
        else
        {
            i = -1;
        }
        if (i != 0)
        {
            float f = (float)value;
            float f3 = f;
            if (i > 0) {
                f3 = f * 3.0F;
            }
            // f is the factor on each channel's own weight. Progress 150 gives value 50, tripled
            // to 150, so f = 2.5; progress 50 gives f = 0.5. Progress 0 gives f = 0, where all
            // three rows carry the same weights and the channels come out equal.
            f = f3 / 100.0F + 1.0F;
            float f1 = (1.0F - f) * 0.3086F;
            float f2 = (1.0F - f) * 0.6094F;
            float f4 = (1.0F - f) * 0.082F;
            colorMatrix.postConcat(new ColorMatrix(new float[]{f1 + f, f2, f4, 0.0F, 0.0F, f1, f2 + f, f4, 0.0F, 0.0F, f1, f2, f4 + f, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F}));
        }
        // Progress 100 leaves an identity matrix, so the filter is still set but changes nothing.
        transformImageView.backgroundFilter = new ColorMatrixColorFilter(colorMatrix);
        transformImageView.invalidate();
        this.activity.binding.percentText.setText(paramInt + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar var1)
    {
        this.activity.binding.percentText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar var1)
    {
        this.activity.binding.percentText.setVisibility(View.GONE);
    }
}
