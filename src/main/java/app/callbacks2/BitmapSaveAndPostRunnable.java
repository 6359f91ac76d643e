/*
 * Saves a bitmap as a PNG in the tool activity's private files on whatever thread runs it, then
 * posts a follow-up runnable built with the same bitmap to the given handler. The post happens
 * after the write whether or not the write succeeded, because any exception is caught first.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.os.Handler;

import com.king.desy.xolo.BodyShape.BodyShapeTool;

import java.io.FileOutputStream;

public final class BitmapSaveAndPostRunnable implements Runnable {
    public final BodyShapeTool activity;
    public final String filename;
    public final Bitmap bitmap;
    public final Handler handler;
    public BitmapSaveAndPostRunnable(BodyShapeTool activity, String filename, Bitmap bitmap, Handler handler) {
        this.activity = activity;
        this.filename = filename;
        this.bitmap = bitmap;
        this.handler = handler;
    }

    @Override
    public final void run() {

        BodyShapeTool tool = this.activity;
        String filename = this.filename;
        Bitmap bitmap = this.bitmap;
        Handler handler = this.handler;

        try {
            FileOutputStream openFileOutput = tool.activity.openFileOutput(filename, tool.activity.MODE_PRIVATE);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, openFileOutput);

            openFileOutput.close();
            // A toolIndex of -1 deletes the file that was just written, so nothing from this save
            // stays on disk.
            if (tool.toolIndex == -1) {
                tool.activity.deleteFile(filename);
            }
        } catch (Exception exception) {

        }
        handler.post(new androidx.core.widget.d_2(bitmap, 4));

    }
}
