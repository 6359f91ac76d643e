/*
 * Saving begins in the constructor, so creating the object is the whole call. Each instance runs
 * on its own new single-thread executor.
 */
package common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import app.startup.AppConfig;
import media.MediaSaver;

/**
 * Writes the bitmap as a PNG under Pictures/PicXo on a background thread as soon as it is made,
 * tells the media scanner, and reports the path to the listener on the main thread.
 */
public final class SaveImageTask {
    public final Activity activity;
    public final Bitmap bitmap;
    public final MediaSaver.SaveListener listener;

    public SaveImageTask(Activity activity, Bitmap bitmap, MediaSaver.SaveListener listener) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.listener = listener;
        Executors.newSingleThreadExecutor().execute(this::save);
    }

    final void save() {
        String path = AppConfig.getInstance().getOutputPath(false);
        // The stream closes even when compress fails. PNG is lossless, so the quality of 100 has
        // no effect.
        try (FileOutputStream stream = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(activity, new String[]{path}, new String[]{"image/png"}, null);
        // Returns to the main thread so the listener may touch views.
        activity.runOnUiThread(() -> listener.onShareReady(path));
    }
}
