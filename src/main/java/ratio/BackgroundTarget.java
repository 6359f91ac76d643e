/*
 * Glide target that turns a loaded bitmap into a tiled drawable and sets it as the canvas
 * background of RatioActivity, replacing whatever was there.
 */
package ratio;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.king.desy.xolo.Ratio.RatioActivity;

import targets.BitmapTarget;

/**
 * A mosaic tile, repeated over the canvas background.
 */
public final class BackgroundTarget extends BitmapTarget<Bitmap> {
    public final RatioActivity activity;

    public BackgroundTarget(RatioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The cast assumes the request was loaded as a Bitmap; any other resource type throws
        // ClassCastException.
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), (Bitmap) resource);
        // REPEAT on both axes tiles the image at its pixel size instead of stretching one copy.
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.binding.backgroundView.setBackground(drawable);
    }
}
