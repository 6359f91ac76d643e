package app.editor.core;

import android.graphics.Bitmap;

import com.king.desy.xolo.BodyShape.ImageSaver;

/**
 * Merged callback: one instance per screen and mode. Each method casts target to the type that
 * its mode expects.
 */
public final class EditorCallbacks implements ImageSaver.Callback {
    public final Object target;
    public final int mode;

    public EditorCallbacks(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, int width, int height) {
        switch (mode) {
        }
    }
}
