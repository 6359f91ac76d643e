/*
 * Fragment shader that sets each colour channel to 1.0 minus its value, so 0.2 becomes 0.8; alpha
 * is left as it was.
 */
package app.filter;

import core.BasicFilter;

/**
 * Inverts the colour.
 */
public final class NegativeFilter extends BasicFilter {
    @Override
    public String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nvoid main(){\n   vec4 color = texture2D(u_Texture0, v_TexCoord);\n   gl_FragColor = vec4(vec3(1.0) - color.rgb, color.a);\n}\n";
    }
}
