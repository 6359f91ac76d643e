/*
 * Receives a loaded bitmap and passes it to the activity's backdrop view as the blurred layer. It
 * then dismisses the activity's ad helper, whether or not the view exists yet.
 */
package backdrop;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;

import targets.BitmapTarget;

public final class BackdropBlurCallback extends BitmapTarget<Bitmap> {
    public final BackdropActivity activity;

    public BackdropBlurCallback(BackdropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource) {
        BackdropImageView backdropView = activity.backdropView;
        // If the view has not been created when the load finishes, the bitmap is dropped, but the
        // ad helper is still dismissed.
        if (backdropView != null) {
            backdropView.setBlurImage((Bitmap) resource);
        }
        activity.adHelper.dismiss();
    }
}
