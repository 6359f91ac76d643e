/*
 * Runs on the UI thread when BitmapLoadTask cannot find its file, and reports the failure to the
 * ImageSaver.Callback as a null bitmap with the requested width and height.
 */
package app.callbacks2;

import com.king.desy.xolo.BodyShape.ImageSaver;

public final class FailedBitmapCallback implements Runnable {
    public final ImageSaver.Callback callback;
    public final int width;
    public final int height;

    public FailedBitmapCallback(ImageSaver.Callback callback, int width, int height) {
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        this.callback.onBitmapReady(null, this.width, this.height);
    }
}
