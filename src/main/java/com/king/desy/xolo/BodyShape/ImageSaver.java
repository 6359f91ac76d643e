package com.king.desy.xolo.BodyShape;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks2.BitmapLoadTask;

public final class ImageSaver {
    /** Step files are written and read on one thread, in turn, so a step just saved loads whole. */
    public static final ExecutorService steps = Executors.newSingleThreadExecutor();

    /**
     * BitmapLoadTask runs on the steps thread, so loadStep returns without waiting.
     */
    public static void loadStep(int requestCode, int waitMillis, BodyMainActivity activity, Callback listener, String path) {
        steps.execute(new BitmapLoadTask(requestCode, waitMillis, activity, listener, path));
    }

    public interface Callback {
        void onBitmapReady(Bitmap bitmap, int width, int height);
    }
}
