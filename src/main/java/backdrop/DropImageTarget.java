package backdrop;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;

import targets.BitmapTarget;

/**
 * Glide target that fits the loaded backdrop to the whole drop frame (width by height) behind
 * the cut-out.
 */
public final class DropImageTarget extends BitmapTarget<Bitmap> {
    public final BackdropActivity activity;

    public DropImageTarget(BackdropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        activity.backdropView.setBlurImage((Bitmap) resource);
    }
}
