/*
 * Runnable that recycles bitmap when it runs. After that the bitmap can no longer be drawn or
 * read, so nothing may still be using it.
 */
package app.runnables;

import android.graphics.Bitmap;

/**
 * Posted once a step's copy is written to its file: the copy is no longer needed and is recycled.
 */
public final class BitmapUpdateRunnable implements Runnable {
    public final Bitmap bitmap;
    public final int mode;

    public BitmapUpdateRunnable(Bitmap bitmap, int mode) {
        this.bitmap = bitmap;
        this.mode = mode;
    }

    @Override
    public final void run() {
        bitmap.recycle();
    }
}
