/*
 * A fragment shader that raises each colour channel to the power 1.5 and leaves alpha untouched.
 */
package app.filter;

import core.BasicFilter;

/**
 * Gamma 1.5, which darkens the mid-tones.
 */
public final class GammaFilter extends BasicFilter {
    @Override
    public String getFragmentShader() {
        // 0 and 1 stay fixed, while 0.5 becomes about 0.35.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nvoid main(){\n   vec4 color = texture2D(u_Texture0, v_TexCoord);\n   gl_FragColor = vec4(pow(color.rgb, vec3(1.5)), color.a);\n}\n";
    }
}
