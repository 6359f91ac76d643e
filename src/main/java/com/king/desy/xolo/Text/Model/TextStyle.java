/*
 * Holds one text sticker's settings as plain public fields, which the editor copies in and fills
 * back. getShadows() supplies the shadow presets that shadowIndex points into.
 */
package com.king.desy.xolo.Text.Model;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.ArrayList;

/**
 * What the text editor produces and TextDrawable draws: the text, its font, colours, shadow,
 * background and size. Sizes in dp, text size in sp.
 */
public final class TextStyle {

    /**
     * Immutable, so styles may share one instance; the four values go straight to
     * TextView.setShadowLayer.
     */
    public static final class Shadow {
        public final float radius;
        public final float dx;
        public final float dy;
        public final int color;

        public Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    public String text = "";
    public float textSize = 30;
    /**
     * In pixels, unlike the dp fields: the editor's done() sets both as the measured text plus
     * padding on each side.
     */
    public int width;
    public int height;
    public int padding = 12;
    public int cornerRadius = 8;
    public Shadow shadow;
    public int shadowIndex;
    public int textColor = Color.WHITE;
    public int textAlpha = 255;
    public int backgroundColor = Color.BLACK;
    /**
     * Ranges from 0 to 255, the editor's seek bar range, and is applied over the RGB of
     * backgroundColor.
     */
    public int backgroundAlpha = 255;
    public boolean hasBackground;
    public String fontName;
    public int fontIndex;
    /**
     * 2 left, 3 right, 4 centre.
     */
    public int alignment = 4;
    public Shader shader;
    public int colorIndex;

    /**
     * The shadows the editor offers; the first is none.
     */
    public static ArrayList<Shadow> getShadows() {
        // Builds a fresh list on every call; shadowIndex is a position in it.
        ArrayList<Shadow> shadows = new ArrayList<>();
        shadows.add(new Shadow(0, 0, 0, Color.BLACK));
        shadows.add(new Shadow(4, 2, 2, Color.BLACK));
        shadows.add(new Shadow(8, 4, 4, Color.DKGRAY));
        shadows.add(new Shadow(10, 0, 0, Color.RED));
        shadows.add(new Shadow(10, 0, 0, Color.BLUE));
        shadows.add(new Shadow(6, -3, 3, Color.MAGENTA));
        return shadows;
    }
}
