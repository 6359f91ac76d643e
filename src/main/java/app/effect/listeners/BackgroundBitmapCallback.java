package app.effect.listeners;

import android.graphics.Bitmap;

import com.king.desy.xolo.Effect.Pattern.PatternActivity;

public final class BackgroundBitmapCallback extends loader.BitmapTarget<Bitmap> {

    public final PatternActivity activity;

    public BackgroundBitmapCallback(PatternActivity activity) {
        this.activity = activity;
    }

    /**
     * The unchecked cast assumes the loader delivers a Bitmap.
     */
    @Override
    public void onResult(Object result) {
        Bitmap bitmap = (Bitmap) result;
        activity.binding.backgroundView.setImageBitmap(bitmap);
        // Both bitmap callbacks dismiss the same dialog, so whichever finishes first hides it.
        activity.loadingDialog.dismiss();
    }
}
