/*
 * Bridges an image-load completion to the drip screen. The delivered object is cast to Bitmap and
 * passed with the held activity to DripActivity.applyMaskResult, and only after that is the
 * activity's watermarkHelper dismissed.
 */
package app.drip;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Drip.DripActivity;

import targets.BitmapTarget;

/**
 * Hands a loaded bitmap to DripActivity.applyMaskResult, then closes the loading dialog.
 */
public final class DripBitmapCallback extends BitmapTarget<Bitmap> {
    public final DripActivity activity;

    public DripBitmapCallback(DripActivity dripActivity) {
        this.activity = dripActivity;
    }

    @Override
    public final void onResourceReady(Object obj) {
        // A result that is not a Bitmap fails here with ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        DripActivity.applyMaskResult(this.activity, bitmap);
        this.activity.watermarkHelper.dismiss();
    }
}
