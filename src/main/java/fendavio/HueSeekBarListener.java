/*
 * Turns seek bar progress into a color-matrix filter for the neon overlay layer and repaints the
 * view. Progress 100 is neutral, and values above or below it turn the matrix by an angle in
 * opposite directions. Start and stop touches need no handling here.
 */
package fendavio;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import util.ColorMath;

import com.king.desy.xolo.Effect.Neon.NeonActivity;

public final class HueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final NeonActivity activity;

    public HueSeekBarListener(NeonActivity neonActivity)
    {
        this.activity = neonActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar var1, int paramInt, boolean paramBoolean)
    {
        int value = paramInt != 100 ? paramInt - 100 : 0;
        TransformImageView transformImageView = this.activity.transformView;
        ColorMatrix colorMatrix = new ColorMatrix();
        // Clamps to plus or minus 120 and maps linearly onto plus or minus pi radians. Progress
        // 160 gives 60, so f = 60/120 times pi = pi/2; progress 100 gives f = 0.
        float f = ((float)Math.min(120, Math.max(-120, value))) / 120.0F * 3.1415927F;
        // At f = 0 the ColorMatrix stays the identity, so the filter leaves colors unchanged.
        if (f != 0.0F)
        {
            float f1 = (float)Math.cos(f);
            float f2 = (float)Math.sin(f);
            float f3 = f1 * -0.715F + 0.715F;
            float f4 = -0.072F * f1 + 0.072F;
            float f5 = f1 * -0.213F + 0.213F;
            // Rows 0 to 2 mix red, green and blue with weights built from cos f and sin f. Row 3
            // passes alpha through, and every offset column is zero.
            float[] matrix = new float[20];
            matrix[0] = ColorMath.mulAdd(f1, 0.787F, -0.213F * f2, 0.213F);
            matrix[1] = (f3 + (f2 * -0.715F));
            matrix[2] = (f4 + (0.928F * f2));
            matrix[3] = 0.0F;
            matrix[4] = 0.0F;
            matrix[5] = (f5 + (f2 * 0.143F));
            matrix[6] = ColorMath.mulAdd(f1, 0.28500003F, 0.14F * f2, 0.715F);
            matrix[7] = (f4 + (-0.283F * f2));
            matrix[8] = 0.0F;
            matrix[9] = 0.0F;
            matrix[10] = (f5 + (f2 * -0.787F));
            matrix[11] = (f3 + (0.715F * f2));
            matrix[12] = ColorMath.mulAdd(f1, 0.928F, f2 * 0.072F, 0.072F);
            matrix[13] = 0.0F;
            matrix[14] = 0.0F;
            matrix[15] = 0.0F;
            matrix[16] = 0.0F;
            matrix[17] = 0.0F;
            matrix[18] = 1.0F;
            matrix[19] = 0.0F;
            colorMatrix.postConcat(new ColorMatrix(matrix));
        }
        transformImageView.overlayFilter = new ColorMatrixColorFilter(colorMatrix);
        transformImageView.invalidate();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar paramSeekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar paramSeekBar) {}
}
