/*
 * Load target that passes a finished bitmap straight to the activity's backdrop view as its
 * blurred layer. Clearing the load does nothing, so the view keeps the last bitmap it was given.
 */
package backdrop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;

import targets.BitmapTarget;

public final class BackdropBlurTarget extends BitmapTarget<Bitmap> {
    public final BackdropActivity activity;

    public BackdropBlurTarget(BackdropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource) {
        Bitmap blurImage = (Bitmap) resource;
        // backdropView is read without a null check, so the view must exist before this load
        // completes.
        activity.backdropView.setBlurImage(blurImage);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
