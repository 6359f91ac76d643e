package backdrop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;

import target.ResourceTarget;

/**
 * Glide target that puts the loaded bitmap into the backdrop view as its background image.
 */
public final class BackdropImageTarget extends ResourceTarget<Bitmap> {
    public final BackdropActivity activity;

    public BackdropImageTarget(BackdropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource) {
        Bitmap img = resource;
        activity.backdropView.setImage(img);
    }

    /**
     * Left empty, so a cleared load keeps whatever the view already shows.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
