/*
 * Supplies ImageTextureFilter with a screen blend expression. The constructor only forwards its
 * arguments.
 */
package app.filter;

import android.content.Context;

/**
 * The texture from resource imgId, tiled scale times, screened over the frame so that it glows.
 */
public final class GlowFilter extends ImageTextureFilter {
    public GlowFilter(final Context context, final int imgId, final int scale) {
        super(context, imgId, scale);
    }

    @Override
    public String blend() {
        // The screen blend 1 − (1 − a)(1 − b) never darkens: 0.5 over 0.5 gives 0.75.
        return "vec3(1.0) - (vec3(1.0) - color.rgb) * (vec3(1.0) - tex.rgb)";
    }
}
