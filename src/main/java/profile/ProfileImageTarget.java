/*
 * Receives a loaded profile frame through BitmapTarget, puts it in the frame image view and closes
 * the loader.
 */
package profile;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Profile.ProfileActivity;

import targets.BitmapTarget;

/**
 * Puts a loaded profile frame over the photo.
 */
public final class ProfileImageTarget extends BitmapTarget<Bitmap> {
    public final ProfileActivity activity;

    public ProfileImageTarget(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The Object resource is cast to Bitmap, so this target must only be given bitmap loads.
        activity.binding.frameImage.setImageBitmap((Bitmap) resource);
        activity.loader.dismiss();
    }
}
