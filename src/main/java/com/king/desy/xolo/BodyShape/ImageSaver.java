package com.king.desy.xolo.BodyShape;

import android.graphics.Bitmap;

import app.callbacks2.BitmapLoadTask;

public final class ImageSaver {
    /**
     * BitmapLoadTask runs on a new thread, so loadStep returns without waiting.
     */
    public static void loadStep(int requestCode, int waitMillis, BodyMainActivity activity, Callback listener, String path) {
        new Thread(new BitmapLoadTask(requestCode, waitMillis, activity, listener, path)).start();
    }

    public interface Callback {
        void onBitmapReady(Bitmap bitmap, int width, int height);
    }
}
