package app.drip;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Drip.DripActivity;

import app.target.BitmapTarget;

/**
 * Hands a loaded bitmap to DripActivity.applyMaskResult, then refreshes the watermark.
 */
public final class DripBitmapCallback extends BitmapTarget<Bitmap> {
    public final DripActivity activity;

    public DripBitmapCallback(DripActivity dripActivity) {
        this.activity = dripActivity;
    }

    @Override
    public final void onLoaded(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        DripActivity.applyMaskResult(this.activity, bitmap);
        this.activity.watermarkHelper.update();
    }
}
