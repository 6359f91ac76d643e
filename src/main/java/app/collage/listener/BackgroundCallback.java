/*
 * Paints a loaded bitmap as the collage canvas frame's background, wrapped in one untiled
 * BitmapDrawable that stretches to the frame.
 */
package app.collage.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.king.desy.xolo.College.CollageActivity;

import targets.BitmapTarget;

public final class BackgroundCallback extends BitmapTarget<Bitmap> {
    public final CollageActivity activity;

    public BackgroundCallback(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The Object argument is cast to Bitmap, so any other resource type throws
        // ClassCastException here.
        this.activity.binding.canvasFrame.setBackground(new BitmapDrawable((Bitmap) obj));
    }
}
