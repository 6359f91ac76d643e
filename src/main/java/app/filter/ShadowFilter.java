/*
 * Fragment shader that scales rgb by mix(0.5, 1.0, luma), with luma weighted by W: black is
 * halved, luma 0.4 gives a factor of 0.7, white stays unchanged, and alpha is kept.
 */
package app.filter;

import core.BasicFilter;

/**
 * Deepens the shadows: the darker a pixel, the more it moves toward black.
 */
public final class ShadowFilter extends BasicFilter {
    @Override
    public String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nvoid main(){\n   vec4 color = texture2D(u_Texture0, v_TexCoord);\n   float luma = dot(color.rgb, W);\n   gl_FragColor = vec4(color.rgb * mix(0.5, 1.0, luma), color.a);\n}\n";
    }
}
