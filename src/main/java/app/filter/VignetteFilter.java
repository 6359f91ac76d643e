/*
 * Vignette filter whose two radii are shader uniforms. initShaderHandles looks up their locations,
 * and passShaderValues sends the current start and end fields. Changing the fields therefore takes
 * effect on the next pass.
 */
package app.filter;

import android.content.Context;
import android.opengl.GLES20;

import core.BasicFilter;

/**
 * Darkens toward the corners: no change within start of the centre, black from end outward.
 */
public final class VignetteFilter extends BasicFilter {
    public float start;
    public float end;
    public int startLocation;
    public int endLocation;

    public VignetteFilter(final Context context) {
        this.start = 0.3f;
        this.end = 0.75f;
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        // The locations are read from programHandle after super.initShaderHandles;
        // passShaderValues writes to them, so this method must have run first.
        this.startLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Start");
        this.endLocation = GLES20.glGetUniformLocation(this.programHandle, "u_End");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(this.startLocation, this.start);
        GLES20.glUniform1f(this.endLocation, this.end);
    }

    @Override
    public String getFragmentShader() {
        // d is the distance from the centre in texture units. With the defaults 0.3 and 0.75, a
        // corner at about 0.707 keeps a factor of about 0.03.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nuniform float u_Start;\nuniform float u_End;\nvoid main(){\n   vec4 color = texture2D(u_Texture0, v_TexCoord);\n   float d = distance(v_TexCoord, vec2(0.5));\n   gl_FragColor = vec4(color.rgb * (1.0 - smoothstep(u_Start, u_End, d)), color.a);\n}\n";
    }
}
