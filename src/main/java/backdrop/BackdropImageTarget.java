/*
 * Load target that passes a finished bitmap to the activity's backdrop view through setImage,
 * which scales it to a size by size square. Clearing the load is ignored.
 */
package backdrop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;

import targets.BitmapTarget;

public final class BackdropImageTarget extends BitmapTarget<Bitmap> {
    public final BackdropActivity activity;

    public BackdropImageTarget(BackdropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource) {
        Bitmap img = (Bitmap) resource;
        // backdropView must already be set when the load finishes, because it is not null-checked
        // here.
        activity.backdropView.setImage(img);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
