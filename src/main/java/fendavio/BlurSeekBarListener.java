/*
 * Blurs the activity's original bitmap at a radius taken from seek bar progress, installs the
 * result as the neon view's background, and updates the percent label. Every progress change
 * reruns the whole RenderScript pipeline, whether or not the user caused it: scale to a fixed box,
 * blur, scale back, then repaint.
 */
package fendavio;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.SeekBar;

import com.king.desy.xolo.Effect.Neon.NeonActivity;

public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final NeonActivity activity;

    public BlurSeekBarListener(NeonActivity neonActivity)
    {
        this.activity = neonActivity;
    }

    public final void onProgressChanged(SeekBar seekBar, int paramInt, boolean paramBoolean)
    {
        Bitmap bitmap = this.activity.originalBitmap;
        RenderScript rs = RenderScript.create(this.activity);
        // Fits the image into an 800-pixel box before blurring. A 1600x1200 bitmap gives min(0.5,
        // 0.667) = 0.5, so 800x600. A smaller image is scaled up the same way: 400x300 gives
        // factor 2.
        float max = Math.min(800.0F / (float)bitmap.getWidth(), 800.0F / (float)bitmap.getHeight());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * max), Math.round(max * bitmap.getHeight()), true);
        Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap, Allocation.MipmapControl.MIPMAP_NONE, 2);
        Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, tmpIn.getElement());
        // ScriptIntrinsicBlur accepts radii above 0 up to 25, so progress is shifted by one;
        // progress 0 blurs at radius 1.
        scriptIntrinsicBlur.setRadius((float)(paramInt + 1));
        scriptIntrinsicBlur.setInput(tmpIn);
        scriptIntrinsicBlur.forEach(tmpOut);
        tmpOut.copyTo(blurredBitmap);
        rs.destroy();
        // Scales the blur back to the original bitmap's size so it lines up with the unblurred
        // image. setBack then recomputes the view's centering offsets from the new bitmap.
        blurredBitmap = Bitmap.createScaledBitmap(blurredBitmap, this.activity.originalBitmap.getWidth(), this.activity.originalBitmap.getHeight(), false);
        TransformImageView transformImageView = this.activity.transformView;
        transformImageView.backBitmap = blurredBitmap;
        if (blurredBitmap != null) {
            transformImageView.setBack(blurredBitmap);
        }
        transformImageView.invalidate();
        this.activity.binding.percentText.setText(paramInt + "%");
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
