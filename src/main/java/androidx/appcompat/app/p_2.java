/*
 * A Runnable carrying a value along with its target; kind 2 hands a computed Bitmap to the blur
 * screen and closes its loader.
 */
package androidx.appcompat.app;

/**
 * Merged task of the app that the build moved into this package: one instance per caller and
 * kind; run() casts target to the type its kind expects.
 */
public final class p_2 implements Runnable {
    public final Object target;
    public final int kind;
    /**
     * The payload; kind 2 casts it to Bitmap.
     */
    public final Object value;

    public p_2(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // A blur effect tile is computed: it becomes the picture the brush paints.
                com.king.desy.xolo.Blur.BlurAllActivity activity = (com.king.desy.xolo.Blur.BlurAllActivity) target;
                activity.binding.blurView.setImage((android.graphics.Bitmap) value);
                // The loader is dismissed only after the image has been set.
                activity.progressLoader.dismiss();
                break;
        }
    }
}
