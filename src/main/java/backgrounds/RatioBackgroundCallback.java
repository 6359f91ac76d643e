/*
 * Image load target for the ratio screen: once the bitmap is ready, it becomes the background of
 * backgroundView and is stretched to the view's bounds.
 */
package backgrounds;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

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
        // resource is cast to Bitmap, so any other type throws ClassCastException.
        activity.binding.backgroundView.setBackground(new BitmapDrawable(activity.getResources(), (Bitmap) resource));
    }
}
