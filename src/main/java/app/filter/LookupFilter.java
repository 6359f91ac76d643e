/*
 * Colour grading by lookup table: a two-input filter with scale 1 whose own shader replaces the
 * tiled blend and takes each pixel's output colour from the table image.
 */
package app.filter;

import android.content.Context;

/**
 * Colour lookup: resource imgId is a 512x512 table of 8x8 tiles, one per blue level, each tile
 * mapping red across and green down.
 */
public final class LookupFilter extends ImageTextureFilter {
    public LookupFilter(final Context context, final int imgId) {
        super(context, imgId, 1);
    }

    @Override
    public String getFragmentShader() {
        // Example with blue 0.5: 31.5 picks tile 31 (column 7, row 3) and tile 32 (column 0, row
        // 4), mixed half and half. The rg offset keeps samples on texel centres inside a tile.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nvarying vec2 v_TexCoord;\nvoid main(){\n   vec4 color = texture2D(u_Texture0, v_TexCoord);\n   float blue = color.b * 63.0;\n   vec2 q1 = vec2(floor(mod(floor(blue), 8.0)), floor(floor(blue) / 8.0));\n   vec2 q2 = vec2(floor(mod(ceil(blue), 8.0)), floor(ceil(blue) / 8.0));\n   vec2 rg = 0.125 * color.rg * (63.0 / 64.0) + 0.5 / 512.0;\n   vec4 c1 = texture2D(u_Texture1, q1 * 0.125 + rg);\n   vec4 c2 = texture2D(u_Texture1, q2 * 0.125 + rg);\n   gl_FragColor = vec4(mix(c1, c2, fract(blue)).rgb, color.a);\n}\n";
    }
}
