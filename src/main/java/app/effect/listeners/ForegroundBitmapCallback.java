/*
 * Receives a finished bitmap load, places it on the pattern layer iBg and closes the loading
 * dialog; unlike the background callback, ivBg is left as it is.
 */
package app.effect.listeners;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Pattern.PatternActivity;

public final class ForegroundBitmapCallback extends targets.BitmapTarget<Bitmap> {

    public final PatternActivity activity;

    public ForegroundBitmapCallback(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object result) {
        // Unchecked cast: the load must yield a Bitmap.
        Bitmap bitmap = (Bitmap) result;
        activity.binding.iBg.setImageBitmap(bitmap);
        activity.loadingDialog.dismiss();
    }
}
