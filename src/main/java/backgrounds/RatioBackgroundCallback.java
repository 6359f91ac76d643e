package backgrounds;

import android.graphics.Bitmap;

import com.king.desy.xolo.Ratio.RatioActivity;

import targets.BitmapTarget;

/**
 * A backdrop picture of backdrop.json, stretched over the canvas background.
 */
public final class RatioBackgroundCallback extends BitmapTarget<Bitmap> {
    public final RatioActivity activity;

    public RatioBackgroundCallback(RatioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        activity.binding.backgroundView.setBackground(null);
        activity.binding.backgroundView.setImageBitmap((Bitmap) resource);
    }
}
