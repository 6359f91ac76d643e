/*
 * A fragment shader that extrapolates each pixel away from its grey.
 */
package app.filter;

import core.BasicFilter;

/**
 * Boosts saturation by pushing each channel away from the pixel's luma.
 */
public final class BoostFilter extends BasicFilter {
    @Override
    public String getFragmentShader() {
        // mix with a factor of 1.5 gives luma + 1.5·(c − luma). For rgb 0.6, 0.4, 0.4, luma is
        // about 0.44, so red becomes about 0.68 and green about 0.38, clamped to 0..1 with alpha
        // unchanged.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nvoid main(){\n   vec4 color = texture2D(u_Texture0, v_TexCoord);\n   float luma = dot(color.rgb, W);\n   gl_FragColor = vec4(clamp(mix(vec3(luma), color.rgb, 1.5), 0.0, 1.0), color.a);\n}\n";
    }
}
