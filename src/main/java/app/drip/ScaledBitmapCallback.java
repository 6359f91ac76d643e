/*
 * Receives a loaded bitmap and stretches it to a maskSize-by-maskSize square. It installs the
 * result as eraseView's base bitmap with the fill colour cleared, redraws, then dismisses the
 * watermarkHelper.
 */
package app.drip;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Drip.DripActivity;

import targets.BitmapTarget;

public final class ScaledBitmapCallback extends BitmapTarget<Bitmap> {
    public final DripActivity activity;

    public ScaledBitmapCallback(DripActivity dripActivity) {
        this.activity = dripActivity;
    }

    @Override
    public final void onResourceReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        DripActivity dripActivity = this.activity;
        // Aspect ratio is not kept: with maskSize 1024 an 800x600 image becomes 1024x1024.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, dripActivity.maskSize, dripActivity.maskSize, false);
        TouchImageView img = this.activity.eraseView;
        img.backgroundColor = 0;
        img.bitmap = scaled;
        img.invalidate();
        this.activity.watermarkHelper.dismiss();
    }
}
