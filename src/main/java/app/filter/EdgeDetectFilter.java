/*
 * Draws edges as black lines on white. A GrayscaleFilter is registered as initial, input and
 * terminal filter of this composite and targets this filter, so the shader below reads its output.
 * initShaderHandles and passShaderValues add the threshold uniform on top of the base class's
 * handles.
 */
package app.filter;

import android.opengl.GLES20;

import core.CompositeFilter;
import image.GrayscaleFilter;

public final class EdgeDetectFilter extends CompositeFilter {
    public int thresholdLocation;
    public float threshold;

    public EdgeDetectFilter() {
        this.threshold = 0.2f;
        final GrayscaleFilter dGrayscaleFilter = new GrayscaleFilter();
        dGrayscaleFilter.addTarget(this);
        this.initialFilters.add(dGrayscaleFilter);
        // The contains check keeps the grayscale filter from being listed twice in filters.
        if (!this.filters.contains(dGrayscaleFilter)) {
            this.filters.add(dGrayscaleFilter);
        }
        this.inputFilters.add(dGrayscaleFilter);
        if (!this.filters.contains(dGrayscaleFilter)) {
            this.filters.add(dGrayscaleFilter);
        }
        this.registerTerminalFilter(dGrayscaleFilter);
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        // Looked up after super.initShaderHandles, using the programHandle the base class holds.
        this.thresholdLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Threshold");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        // Sent on every pass, so a change to threshold shows on the next draw.
        GLES20.glUniform1f(this.thresholdLocation, this.threshold);
    }

    @Override
    public String getFragmentShader() {
        // Sobel kernels on the red channel of the 3x3 neighborhood give a gradient magnitude;
        // pixels at or above u_Threshold become 0 and all others 1. Example: a vertical step from
        // 0 on the left to 1 on the right gives h = 0 and v = 4, so mag 4 >= 0.2 and the pixel is
        // black, while a flat area gives mag 0 and stays white.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nuniform float u_Threshold;\nuniform float u_TexelWidth;\nuniform float u_TexelHeight;\nvoid main(){\n   vec2 up = vec2(0.0, u_TexelHeight);\n   vec2 right = vec2(u_TexelWidth, 0.0);\n   float bottomLeftIntensity = texture2D(u_Texture0, v_TexCoord - up - right).r;\n   float topRightIntensity = texture2D(u_Texture0, v_TexCoord + up + right).r;\n   float topLeftIntensity = texture2D(u_Texture0, v_TexCoord + up - right).r;\n   float bottomRightIntensity = texture2D(u_Texture0, v_TexCoord - up + right).r;\n   float leftIntensity = texture2D(u_Texture0, v_TexCoord - right).r;\n   float rightIntensity = texture2D(u_Texture0, v_TexCoord + right).r;\n   float bottomIntensity = texture2D(u_Texture0, v_TexCoord - up).r;\n   float topIntensity = texture2D(u_Texture0, v_TexCoord + up).r;\n   float h = -topLeftIntensity - 2.0 * topIntensity - topRightIntensity + bottomLeftIntensity + 2.0 * bottomIntensity + bottomRightIntensity;\n   float v = -bottomLeftIntensity - 2.0 * leftIntensity - topLeftIntensity + bottomRightIntensity + 2.0 * rightIntensity + topRightIntensity;\n   float mag = length(vec2(h, v));\n   mag = 1.0 - step(u_Threshold, mag);\n   gl_FragColor = vec4(vec3(mag), 1.0);\n}\n";
    }
}
