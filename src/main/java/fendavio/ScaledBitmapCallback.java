/*
 * Runs the second stage of the neon image load. It receives the full image and stores it, together
 * with the thumbnail from GlideImageTask, as the view's two overlay bitmaps. It then scales both
 * into squares sized to the view, centers them once, repaints, and hides the ad helper. The view's
 * imageMatrix is created only when it is null, so later effect picks keep the user's current
 * position, scale and rotation.
 */
package fendavio;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import targets.BitmapTarget;

public final class ScaledBitmapCallback extends BitmapTarget<Bitmap> {
    public final GlideImageTask owner;
    public final Bitmap source;

    public ScaledBitmapCallback(GlideImageTask task, Bitmap bitmap) {
        this.owner = task;
        this.source = bitmap;
    }

    @Override
    public final void onResourceReady(Object obj) {
        Bitmap scaledBitmap = (Bitmap) obj;
        TransformImageView transformImageView = this.owner.activity.transformView;
        // The first-stage bitmap is drawn under the base image and this one over it, in the order
        // the view's onDraw uses.
        transformImageView.overlayBitmap = this.source;
        transformImageView.secondOverlayBitmap = scaledBitmap;

        // Scale bitmaps to a square matching the view size
        if (transformImageView.baseBitmap.getHeight() > transformImageView.baseBitmap.getWidth()) {
            // Portrait mode - scale to width
            if (transformImageView.overlayBitmap != null) {
                // A base image taller than wide picks viewWidth as the square side. Equal sides
                // fall to the viewHeight branch below.
                transformImageView.overlayBitmap = Bitmap.createScaledBitmap(
                        transformImageView.overlayBitmap,
                        transformImageView.viewWidth,
                        transformImageView.viewWidth,
                        false
                );
            }
            if (transformImageView.secondOverlayBitmap != null) {
                transformImageView.secondOverlayBitmap = Bitmap.createScaledBitmap(
                        transformImageView.secondOverlayBitmap,
                        transformImageView.viewWidth,
                        transformImageView.viewWidth,
                        false
                );
            }
        } else {
            // Landscape mode - scale to height
            if (transformImageView.overlayBitmap != null) {
                transformImageView.overlayBitmap = Bitmap.createScaledBitmap(
                        transformImageView.overlayBitmap,
                        transformImageView.viewHeight,
                        transformImageView.viewHeight,
                        false
                );
            }
            if (transformImageView.secondOverlayBitmap != null) {
                transformImageView.secondOverlayBitmap = Bitmap.createScaledBitmap(
                        transformImageView.secondOverlayBitmap,
                        transformImageView.viewHeight,
                        transformImageView.viewHeight,
                        false
                );
            }
        }

        // Initialize transform matrix
        if (transformImageView.imageMatrix == null) {
            float translateX = 0.0f;
            float translateY = 0.0f;

            if (transformImageView.overlayBitmap != null) {
                // Centers the square using integer halves. A 1080x1920 view and a 1080-pixel
                // square give translateX 540 - 540 = 0 and translateY 960 - 540 = 420.
                translateX = (transformImageView.viewWidth / 2) - (transformImageView.overlayBitmap.getWidth() / 2);
                translateY = (transformImageView.viewHeight / 2) - (transformImageView.overlayBitmap.getHeight() / 2);
                transformImageView.imageMatrix = new Matrix();
                transformImageView.imageMatrix.postTranslate(translateX, translateY);
            } else if (transformImageView.secondOverlayBitmap != null) {
                // Falls back to the second bitmap only when the first is null; with both null the
                // matrix stays null.
                translateX = (transformImageView.viewWidth / 2) - (transformImageView.secondOverlayBitmap.getWidth() / 2);
                translateY = (transformImageView.viewHeight / 2) - (transformImageView.secondOverlayBitmap.getHeight() / 2);
                transformImageView.imageMatrix = new Matrix();
                transformImageView.imageMatrix.postTranslate(translateX, translateY);
            }
        }

        transformImageView.invalidate();
        // Hides the ad helper that the effect click handler showed before the loads started.
        this.owner.activity.adHelper.hide();
    }
}
