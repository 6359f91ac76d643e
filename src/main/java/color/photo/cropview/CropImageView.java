/*
 * Stacks an ImageView drawn through a matrix under a CropOverlayView, both filling the frame.
 * setImageBitmap, rotate and onLayout all lead into applyImageLayout. It rebuilds imageMatrix from
 * the bitmap size, degrees and flipped, maps the bitmap corners into imagePoints, and gives those
 * corners and the fit scale to the overlay. getCroppedImage reuses that same imageMatrix and
 * fitScale, so it depends on the last layout that ran with a bitmap.
 */
package color.photo.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.photo.edit.CropAnimation;

/**
 * The picture to crop, fitted in the view after its rotation and flip, with the crop window over
 * it. getCroppedImage cuts the window out of the picture at the bitmap's own resolution.
 */
public class CropImageView extends FrameLayout {
    public final ImageView imageView;
    public final CropOverlayView cropOverlayView;
    public Bitmap bitmap;
    public int degrees;
    public boolean flipped;
    public final Matrix imageMatrix = new Matrix();
    /**
     * Screen positions of the bitmap's corners as x,y pairs in the order top-left, top-right,
     * bottom-right, bottom-left of the bitmap, refreshed by every layout.
     */
    public final float[] imagePoints = new float[8];
    /**
     * View pixels per bitmap pixel for the current fit; the overlay's scale and getCroppedImage
     * both use its inverse.
     */
    public float fitScale = 1.0f;
    /**
     * Created on the first animated layout and reused afterwards.
     */
    public CropAnimation animation;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlay is added second, so it is drawn above the image.
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap b) {
        bitmap = b;
        // A new bitmap clears rotation and flip, so a previous picture's turn does not carry over.
        degrees = 0;
        flipped = false;
        imageView.setImageBitmap(b);
        // Before the first layout the size is 0, and onLayout does the fit later.
        if (getWidth() > 0 && getHeight() > 0) {
            applyImageLayout(getWidth(), getHeight(), true, false);
        }
    }

    /**
     * 0 gives a free window, otherwise the window keeps x:y.
     */
    public void setAspectRatio(int x, int y) {
        // A zero or negative part in either position counts as free; x and y are still stored, but
        // getAspectRatio ignores them.
        cropOverlayView.setAspectRatio(x, y, x > 0 && y > 0);
    }

    /**
     * Turns the picture on screen by the given degrees (90 or -90 a click), animating into the new
     * fit; a mirrored picture turns the other way under its flip.
     */
    public void rotate(int by) {
        if (bitmap == null) {
            return;
        }
        // Keeps degrees in 0..359 even for negative turns: from 0 with by = -90 and no flip, (-90
        // % 360 + 360) % 360 = 270. When flipped, the sign is inverted because the mirror is
        // applied after the rotation.
        degrees = ((degrees + (flipped ? -by : by)) % 360 + 360) % 360;
        // Always resets the window, since the old one no longer matches the turned image.
        applyImageLayout(getWidth(), getHeight(), true, true);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a change of size refits, and that refit resets the window.
        if (changed && bitmap != null) {
            applyImageLayout(r - l, b - t, true, false);
        }
    }

    /**
     * Fits the rotated and flipped picture in width x height; reset puts the crop window back to
     * the largest allowed one, animate moves image and window there through CropAnimation.
     */
    public void applyImageLayout(float width, float height, boolean reset, boolean animate) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        // The start state is captured before the matrix and window change, so CropAnimation has
        // both ends.
        if (animate) {
            if (animation == null) {
                animation = new CropAnimation(imageView, cropOverlayView);
            }
            imageMatrix.getValues(animation.startMatrix);
            System.arraycopy(imagePoints, 0, animation.startPoints, 0, 8);
            animation.startRect.set(cropOverlayView.getCropWindowRect());
        }
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        // At 90 or 270 degrees the width and height swap on screen. For example, a 4000x3000
        // bitmap at 90 degrees in a 1080x1920 view gives rw 3000 and rh 4000, so fitScale =
        // min(0.36, 0.48) = 0.36.
        boolean sideways = degrees % 180 != 0;
        float rw = sideways ? bh : bw, rh = sideways ? bw : bh;
        fitScale = Math.min(width / rw, height / rh);
        imageMatrix.reset();
        // The order matters: the bitmap is centred on the origin, rotated, mirrored, scaled, then
        // moved to the view centre, so the turn and flip happen about the picture's middle.
        imageMatrix.postTranslate(-bw / 2, -bh / 2);
        imageMatrix.postRotate(degrees);
        if (flipped) {
            imageMatrix.postScale(-1.0f, 1.0f);
        }
        imageMatrix.postScale(fitScale, fitScale);
        imageMatrix.postTranslate(width / 2, height / 2);
        float[] corners = {0, 0, bw, 0, bw, bh, 0, bh};
        imageMatrix.mapPoints(imagePoints, corners);
        cropOverlayView.setImageBounds(imagePoints, (int) width, (int) height);
        // Bitmap pixels per view pixel, for the overlay's limits that are given in bitmap pixels.
        cropOverlayView.settings.scaleX = cropOverlayView.settings.scaleY = 1.0f / fitScale;
        // An empty window, as on the first layout, is reset even when reset is false.
        if (reset || cropOverlayView.getCropWindowRect().isEmpty()) {
            cropOverlayView.resetCropWindow();
        }
        // A new Matrix is handed over, so the ImageView never holds the field itself.
        imageView.setImageMatrix(new Matrix(imageMatrix));
        cropOverlayView.invalidate();
        // The end state is read after the layout, and the animation then runs from start to end.
        if (animate) {
            imageMatrix.getValues(animation.endMatrix);
            System.arraycopy(imagePoints, 0, animation.endPoints, 0, 8);
            animation.endRect.set(cropOverlayView.getCropWindowRect());
            imageView.startAnimation(animation);
        }
    }

    /**
     * The part of the picture under the crop window, turned and flipped as shown.
     */
    public Bitmap getCroppedImage() {
        RectF rect = new RectF(cropOverlayView.getCropWindowRect());
        // With no window yet, the whole image box is cropped.
        if (rect.isEmpty()) {
            rect.set(cropOverlayView.bounds);
        }
        // The rect is clipped to the image box, so no area outside the picture is cut.
        rect.intersect(cropOverlayView.bounds);
        // Sizes are in bitmap pixels: a 540x540 window at fitScale 0.36 gives 1500x1500. The
        // minimum of 1 keeps createBitmap's size positive.
        int w = Math.max(1, Math.round(rect.width() / fitScale));
        int h = Math.max(1, Math.round(rect.height() / fitScale));
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix(imageMatrix);
        // The view matrix is shifted so the window's top-left becomes the origin, then scaled by
        // 1/fitScale. This draws the rotated and flipped bitmap into out at its own resolution.
        m.postTranslate(-rect.left, -rect.top);
        m.postScale(1.0f / fitScale, 1.0f / fitScale);
        // The filter flag smooths the scaled drawing.
        new Canvas(out).drawBitmap(bitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
