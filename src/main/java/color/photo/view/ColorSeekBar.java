/*
 * Draws a horizontal gradient bar with a circular thumb and reports the color under the thumb as
 * the user drags it. The constructor reads styled attributes and derives the thumb radii and the
 * view height from them. onSizeChanged builds the gradient shader. onTouchEvent moves the thumb
 * and requests a redraw. onDraw clamps the thumb inside the padded bar, computes its color through
 * assessColor and stores it in thumbPaint, which is where getColor reads it from.
 */
package color.photo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    public int thumbSize = 20, height = 60;
    /**
     * Default seed colors for the bar, used unless the layout supplies a color-seed array
     * resource; assessColor interpolates between adjacent entries.
     */
    public int[] gradientColors = new int[]{Color.parseColor("#FFFFFF"),
            Color.parseColor("#FEFE33"), Color.parseColor("#FABC02"),
            Color.parseColor("#FB9902"), Color.parseColor("#FD5308"),
            Color.parseColor("#FE2712"), Color.parseColor("#A7194B"),
            Color.parseColor("#8D0809"), Color.parseColor("#D0EA2B"),
            Color.parseColor("#66B032"), Color.parseColor("#0392CE"),
            Color.parseColor("#0247FE"), Color.parseColor("#3D01A4"),
            Color.parseColor("#8601AF"), Color.parseColor("#0E395B"),
            Color.parseColor("#2C0F7D"), Color.parseColor("#A40190"),
            Color.parseColor("#607D8B"), Color.parseColor("#000000")};

    public Paint barPaint = new Paint(), thumbBorderPaint, thumbPaint;
    public RectF barRect = new RectF();

    /**
     * thumbCenterX is the thumb's horizontal position in view pixels; onDraw clamps it into the
     * padded bar range before using it.
     */
    public float cornerRadius, strokeWidth = 4, thumbCenterX,
            thumbOuterRadius, thumbRadius, centerY, paddingLeft = 30,
            paddingRight = 30;
    public int borderColor = Color.BLACK;
    /**
     * Resting thumb radii, kept so a touch can enlarge the thumb temporarily and ACTION_UP can
     * restore it.
     */
    public float normalInnerRadius, normalOuterRadius;
    public ColorSeekBar.OnColorChangeListener listener;

    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        thumbRadius = 16;
        thumbCenterX = 24;
        centerY = height / 2;
        thumbOuterRadius = 20;
        borderColor = Color.BLACK;
        paddingLeft = 30;
        paddingRight = 30;
        cornerRadius = 8;
        normalInnerRadius = 16;
        normalOuterRadius = 20;

        // Attributes are read by index: 0 thumb size, 1 color-seed array, 2 corner radius, 3
        // stroke width, 4 border color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.king.desy.xolo.R.styleable.ColorSeekBar);

        // color seeds for the gradient bar
        int mColorSeedsId = typedArray.getResourceId(1, 0);
        if (mColorSeedsId != 0) {

            int[] mColorBarColors;
            // The layout editor preview reads the seeds as strings and parses them. At runtime
            // they are resolved as colors, and any entry that cannot be resolved becomes black.
            if (isInEditMode()) {
                String[] allColorSeeds = getContext().getResources()
                        .getStringArray(mColorSeedsId);
                mColorBarColors = new int[allColorSeeds.length];

                for (int i = 0, size = allColorSeeds.length; i < size; i++) {
                    mColorBarColors[i] = Color.parseColor(allColorSeeds[i]);
                }
            } else {
                TypedArray allColorSeeds = getContext().getResources()
                        .obtainTypedArray(mColorSeedsId);

                mColorBarColors = new int[allColorSeeds.length()];
                for (int i = 0, size = allColorSeeds.length(); i < size; i++) {
                    mColorBarColors[i] = allColorSeeds.getColor(i,
                            Color.BLACK);
                }
                allColorSeeds.recycle();
            }
            gradientColors = mColorBarColors;
        }

        cornerRadius = typedArray.getDimension(2, 8);
        thumbSize = (int) typedArray.getDimension(0, 20);
        strokeWidth = typedArray.getDimension(3, 4);
        borderColor = typedArray.getColor(4, Color.BLACK);

        typedArray.recycle();

        barPaint.setAntiAlias(true);

        thumbBorderPaint = new Paint();
        thumbBorderPaint.setAntiAlias(true);
        thumbBorderPaint.setColor(borderColor);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);

        // The thumb radius is half the thumb size but never below 16, so the default size 20 gives
        // 16 rather than 10.
        thumbRadius = thumbSize / 2 < 16 ? 16 : thumbSize / 2;
        thumbOuterRadius = thumbRadius + strokeWidth;

        // With radius 16 and stroke 4, the outer radius is 20, so height is 60 and centerY is 30;
        // the view is tall enough for the thumb when it is enlarged 1.5 times on touch.
        height = (int) (3 * thumbOuterRadius);
        centerY = height / 2;

        normalInnerRadius = thumbRadius;
        normalOuterRadius = thumbOuterRadius;

    }

    /**
     * Returns the color computed during the most recent onDraw, not one computed fresh for the
     * current thumb position.
     */
    public final int getColor() {
        return thumbPaint.getColor();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float paddingLeft = this.paddingLeft;
        float paddingRight = this.paddingRight;

        // bar
        barRect.set(paddingLeft, height / 2 - thumbSize / 2,
                getWidth() - paddingRight, height / 2 + thumbSize / 2);

        if (canvas != null) {
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);
        }

        // Touch positions can fall outside the bar, so the stored position itself is clamped here
        // and stays clamped for later draws.
        if (thumbCenterX < paddingLeft) {
            thumbCenterX = paddingLeft;
        } else if (thumbCenterX > getWidth() - paddingRight) {
            thumbCenterX = getWidth() - paddingRight;
        }

        // Setting the thumb paint here is what makes getColor and the change listener see the new
        // color.
        int newColor = assessColor(thumbCenterX, paddingLeft, paddingRight);
        thumbPaint.setColor(newColor);

        if (canvas != null) {
            // The border circle is drawn first and the smaller fill circle on top, leaving a ring
            // of width strokeWidth.
            canvas.drawCircle(thumbCenterX, centerY, thumbOuterRadius,
                    thumbBorderPaint);
        }
        if (canvas != null) {
            canvas.drawCircle(thumbCenterX, centerY, thumbRadius, thumbPaint);
        }
    }

    // Interpolates the color between the two gradient seeds around the thumb position
    private int assessColor(float thumbCenterX, float paddingLeft,
                            float paddingRight) {
        // The fraction is measured across the padded bar. For example, width 630 with 30 padding
        // on each side gives 570 usable pixels, so a thumb at 315 gives 0.5.
        float fraction = (thumbCenterX - paddingLeft)
                / (float) (getWidth() - (paddingLeft + paddingRight));

        if (fraction <= 0) {
            return gradientColors[0];
        } else if (fraction >= 1) {
            return gradientColors[gradientColors.length - 1];
        } else {
            // With 19 seeds, 0.5 scales to 9.0, giving index 9 and offset 0, which is exactly seed
            // 9. A fraction of 0.25 scales to 4.5, which blends seeds 4 and 5 equally. Values of 1
            // and above were returned earlier, so basePosition + 1 stays in range.
            fraction = fraction * (gradientColors.length - 1);
            int basePosition = (int) fraction;
            float offset = fraction - basePosition;

            int baseColor = gradientColors[basePosition];
            int nextColor = gradientColors[basePosition + 1];

            int r = ave(Color.red(baseColor), Color.red(nextColor), offset);
            int g = ave(Color.green(baseColor), Color.green(nextColor), offset);
            int b = ave(Color.blue(baseColor), Color.blue(nextColor), offset);

            return Color.rgb(r, g, b);
        }
    }

    /**
     * Linear interpolation of one channel from s toward d by fraction p, rounded; for example s=0,
     * d=255, p=0.5 gives 128.
     */
    private static int ave(int s, int d, float p) {
        return s + Math.round(p * (d - s));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is always forced to the height derived in the constructor, whatever the
        // parent offers.
        setMeasuredDimension(widthMeasureSpec, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Null positions spread the seeds evenly across the full view width, and CLAMP repeats the
        // end colors beyond the edges.
        Shader shader = new LinearGradient(0, 0, w, 0, gradientColors, null,
                Shader.TileMode.CLAMP);
        barPaint.setShader(shader);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Pressing enlarges the thumb by half, for example the outer radius goes from 20 to
            // 30. The change shows on the next redraw.
            thumbOuterRadius = (float) (normalOuterRadius * 1.5);
            thumbRadius = (float) (normalInnerRadius * 1.5);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Stops a scrolling parent from taking over the gesture while the thumb is being
            // dragged.
            getParent().requestDisallowInterceptTouchEvent(true);

            thumbCenterX = event.getX();
            invalidate();
            if (listener != null) {
                listener.onColorChanged(getColor());
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            thumbOuterRadius = normalOuterRadius;
            thumbRadius = normalInnerRadius;
            invalidate();
        }

        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public final void setOnColorChangeListener(ColorSeekBar.OnColorChangeListener listener) {
        this.listener = listener;
    }

}
