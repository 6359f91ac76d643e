/*
 * Paints a loaded bitmap as the collage canvas frame's background, as one stretched
 * BitmapDrawable, with the same steps as BackgroundCallback.
 */
package app.collage.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.king.desy.xolo.College.CollageActivity;

import targets.BitmapTarget;

public final class ImageBackgroundCallback extends BitmapTarget<Bitmap> {
    public final CollageActivity activity;

    public ImageBackgroundCallback(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The Object argument must be a Bitmap, or the cast throws ClassCastException.
        this.activity.binding.canvasFrame.setBackground(new BitmapDrawable((Bitmap) obj));
    }
}
