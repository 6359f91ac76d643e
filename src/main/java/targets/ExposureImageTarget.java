/*
 * Glide target for ExposureActivity that squashes a picked backdrop to the exposure view's square
 * and redraws it.
 */
package targets;

import android.graphics.Bitmap;

import com.king.desy.xolo.Exposure.ExposureActivity;

import widgets.ExposureView;

/**
 * A picked exposure backdrop: scaled to the view's square and drawn over the cut-out.
 */
public final class ExposureImageTarget extends BitmapTarget<Bitmap> {
    public final ExposureActivity activity;

    public ExposureImageTarget(ExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        ExposureView view = activity.exposureView;
        if (view != null) {
            // Both sides are set to size, so the aspect ratio is lost: an 800 by 600 image at size
            // 500 becomes 500 by 500. Filtering is off, so the resize uses nearest-neighbour
            // sampling.
            view.backgroundBitmap = Bitmap.createScaledBitmap((Bitmap) resource, view.size, view.size, false);
            view.invalidate();
        }
        // Runs even when there is no view yet, in which case the bitmap is dropped.
        activity.watermarkManager.dismiss();
    }
}
