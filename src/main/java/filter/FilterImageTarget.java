/*
 * A Glide CustomTarget for the filter screen. On success it sets the bitmap as the preview view's
 * overlay, forces a redraw, reveals the intensity layout and closes the ad helper's dialog. On
 * failure it only closes that dialog, so the preview keeps its previous overlay.
 */
package filter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.king.desy.xolo.Filter.FilterActivty;

/**
 * Receives the filter image and lays it over the photo in the preview, then shows the opacity
 * bar.
 */
public final class FilterImageTarget extends CustomTarget<Bitmap> {
    public final FilterActivty activity;

    public FilterImageTarget(FilterActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The overlay is set before invalidate, so the redraw that invalidate schedules draws the
        // new bitmap.
        activity.previewView.overlay = resource;
        activity.previewView.invalidate();
        activity.binding.intensityLayout.setVisibility(View.VISIBLE);
        // Both the success and the failure path dismiss, so the waiting dialog closes whichever
        // way the load ends.
        activity.adHelper.dismiss();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        activity.adHelper.dismiss();
    }

    /**
     * Nothing is taken off the preview when Glide clears the request; the last overlay stays set.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
