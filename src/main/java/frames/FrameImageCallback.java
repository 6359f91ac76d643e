/*
 * Receives a loaded frame through BitmapTarget, shows it in the frame image view over the photo
 * and closes the loading view.
 */
package frames;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Frame.FrameActivity;

import targets.BitmapTarget;

/**
 * Puts a loaded frame over the photo.
 */
public final class FrameImageCallback extends BitmapTarget<Bitmap> {
    public final FrameActivity activity;

    public FrameImageCallback(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The resource arrives as Object and is cast, so this target must only be given Bitmap
        // loads.
        activity.binding.frameImage.setImageBitmap((Bitmap) resource);
        activity.loadingView.dismiss();
    }
}
