/*
 * Glide target that shows a loaded bitmap in SilhoetteActivity's background image and closes its
 * loading dialog.
 */
package targets;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;

/**
 * Puts a loaded silhouette background behind the blacked-out person.
 */
public final class TargetListener extends BitmapTarget<Bitmap> {
    public final SilhoetteActivity activity;

    public TargetListener(SilhoetteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        activity.binding.backgroundImage.setImageBitmap((Bitmap) resource);
        activity.loadingDialog.dismiss();
    }
}
