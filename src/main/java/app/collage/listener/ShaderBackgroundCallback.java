/*
 * Paints a loaded bitmap as the collage canvas frame's background, tiled rather than stretched.
 */
package app.collage.listener;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.king.desy.xolo.College.CollageActivity;

import targets.BitmapTarget;

public final class ShaderBackgroundCallback extends BitmapTarget<Bitmap> {
    public final CollageActivity activity;

    public ShaderBackgroundCallback(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        // REPEAT on both axes repeats the bitmap at its own size across the frame, so a small
        // pattern fills any frame size without distortion.
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        bitmapDrawable.setTileModeXY(tileMode, tileMode);
        this.activity.binding.canvasFrame.setBackground(bitmapDrawable);
    }
}
