/*
 * Receives a loaded PixLab effect through BitmapTarget, stores it on the activity and reapplies
 * the effect, then shows the intensity bar and closes the progress dialog.
 */
package imaging;

import android.graphics.Bitmap;
import android.view.View;

import com.king.desy.xolo.Effect.PixLab.PixLabActivity;

import targets.BitmapTarget;

/**
 * Lays a loaded PixLab effect over the photo and shows the intensity bar.
 */
public final class ImageTarget extends BitmapTarget<Bitmap> {
    public final PixLabActivity activity;

    public ImageTarget(PixLabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The bitmap is stored before applyEffect runs, so that call works with the new effect and
        // not the previous one.
        activity.effectBitmap = (Bitmap) resource;
        activity.applyEffect();
        activity.binding.progressView.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
    }
}
