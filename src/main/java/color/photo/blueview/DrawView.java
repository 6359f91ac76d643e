/*
 * Custom view for painting between an original photo and its effect picture. setImages makes a
 * mutable copy of the original and a canvas on it. Every stroke, lasso fill or AUTO cover is drawn
 * into that copy in bitmap pixels, and onDraw shows it scaled to fit. Touch points arrive in view
 * coordinates and pass through inverse, which updateDrawing keeps, to bitmap coordinates. Strokes
 * land only once setImages has created the canvas.
 */
package color.photo.blueview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.king.desy.xolo.Blur.BlurAllActivity;

/**
 * The blur screen's picture: the original with the effect picture (image) painted into it. In
 * MANUAL the brush paints the effect, in RESTORE it paints the original back, in LASSO the closed
 * stroke is filled with the effect, and AUTO covers everything with the effect before the person
 * found by segmentation is drawn back on canvas.
 */
public class DrawView extends View {
    public enum Action {
        MANUAL, AUTO, LASSO, RESTORE
    }

    /**
     * The dispatcher that holds the screen.
     */
    public interface OnDrawListener {
    }

    /**
     * Cast to BlurAllActivity when setImage runs in AUTO.
     */
    public Activity activity;
    public OnDrawListener callback;
    /**
     * sourceBitmap is the original, image is the effect, and resultBitmap is the picture being
     * edited, drawn into through canvas.
     */
    public Bitmap sourceBitmap;
    public Bitmap image;
    public Bitmap resultBitmap;
    public Canvas canvas;
    public Action action = Action.MANUAL;
    /**
     * In bitmap pixels, because lines are drawn on canvas; on screen the width appears scaled by
     * the fit factor.
     */
    public float strokeWidth = 40;
    public final Path path = new Path();
    public final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Matrix fitMatrix = new Matrix();
    public final Matrix inverse = new Matrix();
    /**
     * Set once a drawing move happens, so moveTo fills a lasso only after its stroke has points.
     */
    public boolean drawing;
    public float lastX;
    public float lastY;
    /**
     * The loupe that shows the result around the brush.
     */
    public ImageView loupe;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * The original and its effect picture, both the same size; the result starts as the original.
     */
    public void setImages(Bitmap source, Bitmap effect) {
        sourceBitmap = source;
        image = effect;
        // A mutable copy, so the original stays untouched and reset can paint it back.
        resultBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(resultBitmap);
        updateDrawing();
    }

    /**
     * A new effect picture; in AUTO the person is found again and drawn back over it.
     */
    public void setImage(Bitmap effect) {
        image = effect;
        // In AUTO the activity's selectMode(1) is called; outside AUTO the new effect only feeds
        // later strokes.
        if (action == Action.AUTO) {
            ((BlurAllActivity) activity).selectMode(1);
        }
        updateDrawing();
    }

    public void setAction(Action newAction) {
        action = newAction;
        // Switching to AUTO paints the whole effect over the result at once. Before setImages,
        // canvas is null and nothing is drawn.
        if (newAction == Action.AUTO && canvas != null) {
            canvas.drawBitmap(image, 0, 0, null);
            updateDrawing();
        }
    }

    /**
     * The source pixels where the mask is opaque: the person cut out at full quality.
     */
    public static Bitmap combineBitmaps(Bitmap source, Bitmap mask) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        // DST_IN keeps the copy's pixels scaled by the mask's alpha, so clear areas of the mask
        // become clear. The mask is drawn unscaled at 0,0, so it must match the source's size.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(result).drawBitmap(mask, 0, 0, paint);
        return result;
    }

    /**
     * Refits the result into the view and redraws.
     */
    public void updateDrawing() {
        // Skipped until the view has a width; onSizeChanged runs this method again at that point.
        if (resultBitmap != null && getWidth() > 0) {
            // Example: a 2000x1000 result in a 1000x800 view gives s = min(0.5, 0.8) = 0.5. The
            // picture is then 1000x500 and moved down by (800 - 500) / 2 = 150.
            float s = Math.min((float) getWidth() / resultBitmap.getWidth(), (float) getHeight() / resultBitmap.getHeight());
            fitMatrix.setScale(s, s);
            fitMatrix.postTranslate((getWidth() - resultBitmap.getWidth() * s) / 2, (getHeight() - resultBitmap.getHeight() * s) / 2);
            // inverse maps view touches back to bitmap pixels for toBitmap.
            fitMatrix.invert(inverse);
        }
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateDrawing();
    }

    public Bitmap getCurrentBitmap() {
        // An immutable copy, so later strokes don't change what the caller holds.
        return resultBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Clears the result back to the original.
     */
    public void reset() {
        if (canvas != null) {
            canvas.drawBitmap(sourceBitmap, 0, 0, null);
            updateDrawing();
        }
    }

    /**
     * Lifts the brush and puts it at (x, y) in view coordinates; a lasso in progress is closed and
     * filled with the effect.
     */
    public void moveTo(float x, float y) {
        if (drawing && action == Action.LASSO && canvas != null) {
            // The closed path is filled through a shader of image, whose pixels line up with the
            // result because both are in bitmap coordinates.
            path.close();
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setShader(new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawPath(path, fill);
            updateDrawing();
        }
        // The path is reset and restarted at the new point for the next stroke.
        drawing = false;
        path.reset();
        float[] point = toBitmap(x, y);
        lastX = point[0];
        lastY = point[1];
        path.moveTo(lastX, lastY);
    }

    /**
     * Moves the brush to (x, y) in view coordinates; with draw set, the stroke paints the effect
     * (or the original in RESTORE) along the way.
     */
    public void setTouchPoint(float x, float y, boolean draw) {
        float[] point = toBitmap(x, y);
        // Without draw, before setImages, or in AUTO, the point only moves the brush.
        if (!draw || canvas == null || action == Action.AUTO) {
            lastX = point[0];
            lastY = point[1];
            path.moveTo(lastX, lastY);
            return;
        }
        drawing = true;
        if (action == Action.LASSO) {
            // A lasso only grows its path here; moveTo fills it.
            path.lineTo(point[0], point[1]);
        } else {
            Bitmap paintFrom = action == Action.RESTORE ? sourceBitmap : image;
            // The shader makes the stroke copy the effect or original pixels lying under it, not a
            // flat colour.
            brushPaint.setShader(new BitmapShader(paintFrom, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            brushPaint.setStrokeWidth(strokeWidth);
            canvas.drawLine(lastX, lastY, point[0], point[1], brushPaint);
        }
        lastX = point[0];
        lastY = point[1];
        if (loupe != null) {
            // The loupe shows a square of the result, up to 80 pixels wide, centred on the brush
            // and clamped inside the bitmap. With lastX 10, the left edge is max(0, -30) = 0.
            int side = Math.min(80, Math.min(resultBitmap.getWidth(), resultBitmap.getHeight()));
            int left = Math.max(0, Math.min(resultBitmap.getWidth() - side, (int) lastX - side / 2));
            int top = Math.max(0, Math.min(resultBitmap.getHeight() - side, (int) lastY - side / 2));
            loupe.setImageBitmap(Bitmap.createBitmap(resultBitmap, left, top, side, side));
        }
        invalidate();
    }

    public float[] toBitmap(float x, float y) {
        float[] point = {x, y};
        // Before the first fit, inverse is the identity, so points pass through unchanged.
        inverse.mapPoints(point);
        return point;
    }

    @Override
    public void onDraw(Canvas c) {
        if (resultBitmap != null) {
            c.drawBitmap(resultBitmap, fitMatrix, bitmapPaint);
        }
    }
}
