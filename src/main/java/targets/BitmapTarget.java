/*
 * Base for the app's Glide targets. It turns Glide's typed two-argument callback into a
 * one-argument one taking Object, so subclasses cast to the type they requested. Clearing a load
 * does nothing, so the view keeps its last image.
 */
package targets;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that hands the loaded resource to onResourceReady(resource). A cleared load
 * keeps whatever the screen already shows.
 */
public abstract class BitmapTarget<T> extends CustomTarget<T> {

    /**
     * Subclasses cast resource to what they asked Glide for; a mismatch throws ClassCastException.
     */
    public abstract void onResourceReady(Object resource);

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        // The transition is dropped, so resources are applied at once with no animation.
        onResourceReady(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
