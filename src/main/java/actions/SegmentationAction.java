/*
 * Carries one image-segmentation result to a screen as a Runnable; mode picks the screen, and any
 * other mode does nothing.
 */
package actions;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.king.desy.xolo.Effect.Motion.MotionActivity;

import app.startup.AppConfig;

/**
 * Hands a segmentation result to a screen a moment after it arrives. Mode 1 is the motion
 * screen: the cut-out becomes the trail's person (the photo itself when nothing was found).
 */
public final class SegmentationAction implements Runnable {
    public final Object target;
    public final int mode;
    /**
     * Only its foreground bitmap is read.
     */
    public final MLImageSegmentation result;

    public SegmentationAction(Object target, int mode, MLImageSegmentation result) {
        this.target = target;
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1: {
                MotionActivity activity = (MotionActivity) target;
                activity.cutoutBitmap = result.foreground != null ? result.foreground : AppConfig.bitmapE;
                // The loading dialog closes before drawMotion is called, after cutoutBitmap has
                // been assigned.
                activity.loadingDialog.dismiss();
                activity.drawMotion();
                return;
            }
        }
    }
}
