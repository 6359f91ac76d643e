/*
 * Receives the loaded mask through BitmapTarget, stores it on the activity and calls applyArt.
 */
package portrait;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Portrait.PortraitActivity;

import targets.BitmapTarget;

/**
 * Keeps the loaded mask and redraws the portrait once the art and its mask are both there.
 */
public final class PortraitBlurTarget extends BitmapTarget<Bitmap> {
    public final PortraitActivity activity;

    public PortraitBlurTarget(PortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The mask is stored before applyArt so that the call sees it; PortraitImageTarget does
        // the same for the art.
        activity.maskBitmap = (Bitmap) resource;
        activity.applyArt();
    }
}
