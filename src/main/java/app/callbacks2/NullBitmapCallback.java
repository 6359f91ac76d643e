/*
 * Runs on the UI thread when BitmapLoadTask's decodeStream returns null, and reports this to the
 * ImageSaver.Callback as a null bitmap with the requested size.
 */
package app.callbacks2;

import com.king.desy.xolo.BodyShape.ImageSaver;

public final class NullBitmapCallback implements Runnable {
    public final ImageSaver.Callback callback;
    public final int width;
    public final int height;

    public NullBitmapCallback(ImageSaver.Callback callback, int width, int height) {
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        this.callback.onBitmapReady(null, this.width, this.height);
    }
}
