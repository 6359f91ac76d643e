/*
 * Runs the first stage of a two-step Glide chain: when the neon thumbnail bitmap arrives, it loads
 * the image at imageUrl and hands both bitmaps to ScaledBitmapCallback, which installs them in the
 * view.
 */
package fendavio;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.Effect.Neon.NeonActivity;

import targets.BitmapTarget;

public final class GlideImageTask extends BitmapTarget<Bitmap> {
    public final NeonActivity activity;
    public final String imageUrl;

    public GlideImageTask(NeonActivity neonActivity, String str)
    {
        this.activity = neonActivity;
        this.imageUrl = str;
    }

    @Override
    public final void onResourceReady(Object obj)
    {
        Bitmap bitmap = (Bitmap) obj;
        Glide.with(this.activity)
            .asBitmap()
            .load(this.imageUrl)
            .into(new ScaledBitmapCallback(this, bitmap));
    }
}
