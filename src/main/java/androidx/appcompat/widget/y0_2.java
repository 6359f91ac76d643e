package androidx.appcompat.widget;

import android.graphics.Bitmap;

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
            case 2:
                // The step's copy is written to its file and no longer needed.
                ((Bitmap) target).recycle();
                break;
        }
    }
}
