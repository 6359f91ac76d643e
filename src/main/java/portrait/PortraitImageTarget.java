/*
 * Receives the loaded art through BitmapTarget, stores it on the activity and calls applyArt.
 */
package portrait;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Portrait.PortraitActivity;

import targets.BitmapTarget;

/**
 * Keeps the loaded art and redraws the portrait once the art and its mask are both there.
 */
public final class PortraitImageTarget extends BitmapTarget<Bitmap> {
    public final PortraitActivity activity;

    public PortraitImageTarget(PortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The art is stored before applyArt so that the call sees it; PortraitBlurTarget does the
        // same for the mask.
        activity.artBitmap = (Bitmap) resource;
        activity.applyArt();
    }
}
