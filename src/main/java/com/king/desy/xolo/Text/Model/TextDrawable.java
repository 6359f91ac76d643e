/*
 * Draws a block of styled text as a frame element, optionally over a rounded background. The
 * constructor copies what it needs out of a TextStyle: it converts sizes to pixels, loads the font
 * from assets and, when there is text, builds a StaticLayout wrapped to the width minus padding.
 * draw applies the inherited matrix, paints the background rectangle when hasBackground is set and
 * places the layout vertically centred within the height.
 */
package com.king.desy.xolo.Text.Model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import units.Dimens;

import sticker.FrameDrawable;

public final class TextDrawable extends FrameDrawable {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint textPaint = new TextPaint(1);
    public int backgroundAlpha;
    public String text;
    public int textColor;
    public int backgroundColor;
    public StaticLayout layout;
    public int cornerRadius;
    public TextStyle.Shadow shadow;
    public TextStyle style;
    public int padding;
    public int alpha;
    public int width;
    public int height;
    public boolean hasBackground;

    public TextDrawable(Context context, TextStyle style) {
        this.style = style;
        // textSize is in sp, and scaledDensity converts it to pixels, including the user's
        // font-scale setting.
        this.textPaint.setTextSize(style.textSize * context.getResources().getDisplayMetrics().scaledDensity);
        this.width = style.width;
        this.height = style.height;
        this.text = style.text;
        this.padding = Dimens.dpToPx(style.padding, context);
        this.cornerRadius = Dimens.dpToPx(style.cornerRadius, context);
        this.shadow = style.shadow;
        int color = style.textColor;
        this.alpha = style.textAlpha;
        this.backgroundColor = style.backgroundColor;
        this.backgroundAlpha = style.backgroundAlpha;
        this.hasBackground = style.hasBackground;
        this.textColor = color;
        // fontName is resolved as a path under the assets' font folder.
        this.textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + style.fontName));
        int alignment = style.alignment;
        Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;
        // Code 2 maps to ALIGN_NORMAL and code 3 to ALIGN_OPPOSITE; every other value, including
        // 4, keeps centred text.
        if (alignment == 2) {
            textAlignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (alignment == 3) {
            textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else if (alignment == 4) {
            textAlignment = Layout.Alignment.ALIGN_CENTER;
        }

        this.textPaint.setShader(style.shader);
        // The layout is built only for non-empty text; otherwise layout stays null.
        if (this.text != null && this.text.length() > 0) {
            if (this.shadow != null) {
                this.textPaint.setShadowLayer(this.shadow.radius, this.shadow.dx, this.shadow.dy, this.shadow.color);
            }

            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.textPaint.setARGB(this.alpha, Color.red(this.textColor), Color.green(this.textColor), Color.blue(this.textColor));
            // The wrap width leaves the padding on both sides. If that leaves no room, for example
            // width 40 with padding 24 giving -8, a width of 100 px is used instead.
            int maxWidth = this.width - 2 * this.padding;
            if (maxWidth <= 0) {
                maxWidth = 100;
            }

            this.layout = StaticLayout.Builder.obtain(this.text, 0, this.text.length(), this.textPaint, maxWidth).setAlignment(textAlignment).build();
        }

    }

    @Override
    public final int getAlpha() {
        // Reports only the text paint's alpha. The background uses backgroundAlpha, which setAlpha
        // does not change.
        return this.textPaint.getAlpha();
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final FrameDrawable setAlpha(int value) {
        this.textPaint.setAlpha(value);
        return this;
    }


    @Override
    public final void draw(Canvas canvas) {
        Paint paint = null;
        Matrix matrix = this.matrix;
        canvas.save();
        canvas.concat(matrix);

        // The background is painted before the text so the text lies on top. It spans the full
        // width and height, using cornerRadius in pixels for both corner axes.
        if (hasBackground) {
            paint = new Paint();
        paint.setARGB(backgroundAlpha, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));

            canvas.drawRoundRect(0.0f, 0.0f, width, height, cornerRadius, cornerRadius, paint);

            canvas.restore();
            canvas.save();
            canvas.concat(matrix);

        }

        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        // The text starts padding pixels from the left and is centred vertically using integer
        // division: a height of 200 and a layout 80 tall give a y offset of 60.
        canvas.translate(padding, height / 2 - layout.getHeight() / 2);
        layout.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);

        canvas.restore();
    }

}
