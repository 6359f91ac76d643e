package app.core;

/**
 * Stand-in for the GL image-processing engine's shader filter: the shader hooks; no program is
 * compiled, so they are never run.
 */
public class BaseFilter extends Filter {
    public void initShaderHandles() {
    }

    public void passShaderValues() {
    }

    public String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nvoid main(){\n   gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n}\n";
    }
}
