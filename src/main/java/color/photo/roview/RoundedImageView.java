/*
 * Clips the normal image drawing to a rounded rectangle the size of the view, then, when
 * borderColor is non-zero, strokes a rounded border on top. onDraw rebuilds the clip path every
 * frame from the current size, so no size callback is needed.
 */
package color.photo.roview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to rounded corners, with a border drawn around it. A transparent border
 * colour (0) hides the border; the list adapters use it to mark the selected cell.
 */
public class RoundedImageView extends AppCompatImageView {
    public float cornerRadius;
    public float borderWidth;
    public int borderColor = 0;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 8 * density;
        borderWidth = 2 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // bounds is reset here each frame, which undoes the inset applied below.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        // Only the image is clipped; the border is drawn after restore, so its stroke is not cut.
        super.onDraw(canvas);
        canvas.restore();
        if (borderColor != 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            float half = borderWidth / 2;
            // A stroke is centred on its path, so it is inset by half its width: a 2dp border on
            // the view edge would otherwise lose its outer 1dp.
            bounds.inset(half, half);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
