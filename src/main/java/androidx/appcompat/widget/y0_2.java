/*
 * A Runnable where kind 4 starts Desy's first display and kind 2 frees a bitmap; any other kind
 * does nothing.
 */
package androidx.appcompat.widget;

import android.graphics.Bitmap;

import com.king.desy.xolo.desy.DesyActivity;

/**
 * Merged task of the app that the build moved into this package: one instance per caller and
 * kind; run() casts target to the type its kind expects.
 */
public final class y0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public y0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                // Desy's first render: the picture shows at once, its rendered look follows.
                DesyActivity activity = (DesyActivity) target;
                activity.binding.previewImage.setImageBitmap(activity.editBitmap);
                // render runs on a new thread, so the preview appears without waiting for it to
                // finish.
                new Thread(activity::render).start();
                break;
            }
            case 2:
                // The step's copy is written to its file and no longer needed.
                ((Bitmap) target).recycle();
                break;
        }
    }
}
