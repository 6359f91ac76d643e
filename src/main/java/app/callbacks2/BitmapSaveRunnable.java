/*
 * Writes a bitmap as a PNG in app-private storage, where flags chooses whether the files belong to
 * a BodyMainActivity or to a BodyShapeEditor2's activity. Both paths recycle the bitmap after
 * compressing it, so the caller must not draw or read it once run() has finished.
 */
package app.callbacks2;

import android.graphics.Bitmap;

import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.BodyShape.BodyShapeEditor2;

import java.io.FileOutputStream;

public final class BitmapSaveRunnable implements Runnable {
    public final int flags;
    public final String file;
    public final Object thing;
    public final Bitmap bitmap;
    public BitmapSaveRunnable(Object thing,  String file, Bitmap bitmap, int flags) {
        this.flags = flags;
        this.thing = thing;
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Flags 0 casts thing to BodyMainActivity and any other value casts it to
        // BodyShapeEditor2, so a mismatched pair fails with ClassCastException.
        switch (flags) {
            case 0:

                BodyMainActivity bodyMainActivity = (BodyMainActivity) thing;
                FileOutputStream spaceOutputStream;
                try {
                    spaceOutputStream = bodyMainActivity.openFileOutput(file, bodyMainActivity.MODE_PRIVATE);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, spaceOutputStream);
                    spaceOutputStream.close();
                    bitmap.recycle();
                } catch (Exception object) {
                    // The message is read and dropped. If compress or close throws, the recycle
                    // call on the line before the catch never runs.
                    object.getMessage();
                }

                break;
            default:
                BodyShapeEditor2 bodyShapeEditor2 = (BodyShapeEditor2) thing;
                try {
                    FileOutputStream spaceOutputStream2 = bodyShapeEditor2.activity.openFileOutput(file, bodyShapeEditor2.activity.MODE_PRIVATE);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, spaceOutputStream2);
                    bitmap.recycle();
                    spaceOutputStream2.close();
                    // As in the post-and-save runnable, a stepIndex of -1 deletes the file that
                    // was just written.
                    if (bodyShapeEditor2.stepIndex == -1) {
                        bodyShapeEditor2.activity.deleteFile(file);
                    }
                } catch (Exception e) {

                }
                break;
        }
    }
}
