/*
 * Glide target that shows a loaded sky bitmap in SkyMainActivity's sky image and closes its
 * loading dialog.
 */
package sky;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Sky.SkyMainActivity;

import targets.BitmapTarget;

/**
 * Puts a loaded sky behind the cut-out person.
 */
public final class SkyBitmapCallback extends BitmapTarget<Bitmap> {
    public final SkyMainActivity activity;

    public SkyBitmapCallback(SkyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The image is set before the dialog closes, so the new sky is already in place when the
        // dialog goes.
        activity.binding.skyImage.setImageBitmap((Bitmap) resource);
        activity.loadingDialog.dismiss();
    }
}
