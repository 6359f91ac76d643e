/*
 * Touch colour picker view. onSizeChanged builds two gradients for the current size, and onDraw
 * paints the hue gradient with the shade gradient over it. Each touch event maps its point through
 * colorAt, which follows the same layout in HSV, and hands the colour to the listener.
 */
package app.startup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour strip: hues from left to right, shading to white at the top and black at the bottom.
 * Touching it hands the colour under the finger to the listener.
 */
public class ColorPicker extends View {
    public OnColorPickedListener listener;
    public final Paint huePaint = new Paint();
    public final Paint shadePaint = new Paint();

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Hues of 0, 60 and so on up to 360 degrees, so red sits at both ends of the strip.
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        huePaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        // Opaque white at the top fades to clear by 40% of the height and stays clear to 60%. From
        // there it darkens to opaque black at the bottom.
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, new int[]{Color.WHITE, 0x00FFFFFF, 0x00000000, Color.BLACK},
                new float[]{0f, 0.4f, 0.6f, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
    }

    /**
     * The colour at (x, y): the hue by x, lightened above 40% of the height, darkened below 60%.
     */
    public int colorAt(float x, float y) {
        // Positions are clamped to 0..1, so touches outside the view give edge colours. Example:
        // the centre x gives hue 180; y at 20% gives saturation 0.5, and y at 80% gives value 0.5.
        float fx = Math.max(0, Math.min(1, x / getWidth()));
        float fy = Math.max(0, Math.min(1, y / getHeight()));
        float saturation = fy < 0.4f ? fy / 0.4f : 1f;
        float value = fy > 0.6f ? 1f - (fy - 0.6f) / 0.4f : 1f;
        return Color.HSVToColor(new float[]{fx * 360f, saturation, value});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onColorPicked(colorAt(event.getX(), event.getY()));
        }
        // Every event of the gesture (down, move and up) reports a colour, and returning true
        // keeps the gesture coming to this view.
        return true;
    }
}
