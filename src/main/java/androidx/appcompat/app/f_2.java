/*
 * A Runnable whose kind 1 redraws a BodyShapeEditor's image after its bitmap has changed; any
 * other kind does nothing.
 */
package androidx.appcompat.app;

import com.king.desy.xolo.BodyShape.BodyShapeEditor;

/**
 * Merged task of the app that the build moved into this package: one instance per caller and
 * kind; run() casts target to the type its kind expects.
 */
public final class f_2 implements Runnable {
    public final Object target;
    public final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // A warp frame was drawn into the editor's bitmap off the UI thread.
                ((BodyShapeEditor) target).scaleImage.invalidate();
                break;
        }
    }
}
