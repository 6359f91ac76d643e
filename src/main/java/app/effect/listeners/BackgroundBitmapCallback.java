/*
 * Receives a finished bitmap load for the pattern screen, shows the bitmap on the ivBg view and
 * closes the activity's loading dialog.
 */
package app.effect.listeners;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.R;

public final class BackgroundBitmapCallback extends targets.BitmapTarget<Bitmap> {

    public final PatternActivity activity;

    public BackgroundBitmapCallback(PatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object result) {
        // The result is cast without a check, so the load must deliver a Bitmap or a
        // ClassCastException is thrown.
        Bitmap bitmap = (Bitmap) result;
        // The gradient becomes the only background: the pattern layer is cleared.
        activity.binding.ivBg.setImageBitmap(bitmap);
        activity.binding.iBg.setImageResource(R.color.trans);
        activity.loadingDialog.dismiss();
    }
}
