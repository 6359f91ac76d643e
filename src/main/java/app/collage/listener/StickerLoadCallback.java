/*
 * Turns a bitmap loaded for the sticker picker into a sticker on the collage's sticker view, then
 * switches the UI back from the picker.
 */
package app.collage.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.king.desy.xolo.College.CollageActivity;

import sticker.DrawableSticker;
import targets.BitmapTarget;

public final class StickerLoadCallback extends BitmapTarget<Bitmap> {
    public final CollageActivity activity;

    public StickerLoadCallback(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The Object argument must be a Bitmap, or the cast throws ClassCastException.
        BitmapDrawable bitmapDrawable = new BitmapDrawable((Bitmap) obj);
        this.activity.binding.stickerView.addSticker(new DrawableSticker(bitmapDrawable));
        // Shows addSticker and hides stickerPicker, undoing the state that CollageViewListener
        // sets for index 3.
        this.activity.binding.addSticker.setVisibility(View.VISIBLE);
        this.activity.binding.stickerPicker.setVisibility(View.GONE);
    }
}
