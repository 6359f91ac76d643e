/*
 * Wraps one call that asks a SplashView to draw a masked bitmap frame, so the draw can run later
 * on whichever thread runs this Runnable.
 */
package app.render.blur;

import com.king.desy.xolo.Square.Model.SplashView;

import sticker.FrameDrawable;

public final class FrameDrawRunnable implements Runnable {
    public final SplashView view;
    public final FrameDrawable frame;
    public final int index;

    public FrameDrawRunnable(SplashView view, MaskedBitmapDrawable drawable) {
        this.view = view;
        this.frame = drawable;
        // The frame index is fixed at 1 for every instance.
        this.index = 1;
    }

    @Override
    public void run() {
        view.drawFrame(frame, index);
    }
}
