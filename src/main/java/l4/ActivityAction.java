package l4;

import app.blur.ZoomTouchListener;

import com.king.desy.xolo.Blur.BlurAllActivity;

/**
 * Hears the zoom of a pinch on the blur screen's picture.
 */
public final class ActivityAction implements ZoomTouchListener.ZoomHost {
    public final Object target;
    public final int kind;

    public ActivityAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void setScale(float scale) {
        ((BlurAllActivity) target).scale = scale;
    }
}
