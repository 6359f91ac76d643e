/*
 * Glide target for StickerActivity. It wraps a loaded bitmap as a DrawableSticker, adds it to the
 * sticker view, then swaps the sticker list for the bottom bar.
 */
package sticker;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.king.desy.xolo.Sticker.StickerActivity;

import targets.BitmapTarget;

/**
 * Puts the loaded sticker image on the photo and closes the sticker list, so the new sticker can be
 * placed straight away.
 */
public final class StickerLoadListener extends BitmapTarget<Bitmap> {
    public final StickerActivity activity;

    public StickerLoadListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The BitmapDrawable takes the activity's resources so its intrinsic size follows the
        // screen density.
        activity.binding.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), (Bitmap) resource)));
        // Hiding the list and showing the bottom bar happen only after the sticker is added, on a
        // successful load.
        activity.binding.stickerListLayout.setVisibility(View.GONE);
        activity.binding.bottomLayout.setVisibility(View.VISIBLE);
    }
}
