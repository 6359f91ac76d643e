/*
 * Combines posterizing with a Sobel edge mask in one shader pass. Each color channel is rounded to
 * steps of 1/quantization, and pixels whose red-channel gradient magnitude reaches the threshold
 * are blacked out, keeping the source alpha. The constructor stores both values, initShaderHandles
 * finds their uniforms and passShaderValues sends them on every pass, so field changes show on the
 * next draw.
 */
package app.filter;

import android.opengl.GLES20;

import core.TexelFilter;

public final class PosterizeEdgeFilter extends TexelFilter {
    public int quantizationLocation;
    public float quantization;
    public int thresholdLocation;
    public float threshold;

    /**
     * threshold is compared with the Sobel magnitude, and quantization sets the number of steps
     * per channel.
     */
    public PosterizeEdgeFilter(final float threshold, final float quantization) {
        this.threshold = threshold;
        this.quantization = quantization;
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        this.thresholdLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Threshold");
        this.quantizationLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Quantization");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(this.thresholdLocation, this.threshold);
        GLES20.glUniform1f(this.quantizationLocation, this.quantization);
    }

    @Override
    public String getFragmentShader() {
        // Example: with quantization 10, a red of 0.37 becomes floor(3.7 + 0.5) / 10 = 0.4. With
        // threshold 0.2, mag 0.1 keeps the posterized color and mag 0.3 turns it black.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nvarying vec2 v_TexCoord;\nuniform float u_Threshold;\nuniform float u_Quantization;\nuniform float u_TexelWidth;\nuniform float u_TexelHeight;\nvoid main(){\n   vec4 color = texture2D(u_Texture0, v_TexCoord);\n   vec2 up = vec2(0.0, u_TexelHeight);\n   vec2 right = vec2(u_TexelWidth, 0.0);\n   float bottomLeftIntensity = texture2D(u_Texture0, v_TexCoord - up - right).r;\n   float topRightIntensity = texture2D(u_Texture0, v_TexCoord + up + right).r;\n   float topLeftIntensity = texture2D(u_Texture0, v_TexCoord + up - right).r;\n   float bottomRightIntensity = texture2D(u_Texture0, v_TexCoord - up + right).r;\n   float leftIntensity = texture2D(u_Texture0, v_TexCoord - right).r;\n   float rightIntensity = texture2D(u_Texture0, v_TexCoord + right).r;\n   float bottomIntensity = texture2D(u_Texture0, v_TexCoord - up).r;\n   float topIntensity = texture2D(u_Texture0, v_TexCoord + up).r;\n   float h = -topLeftIntensity - 2.0 * topIntensity - topRightIntensity + bottomLeftIntensity + 2.0 * bottomIntensity + bottomRightIntensity;\n   float v = -bottomLeftIntensity - 2.0 * leftIntensity - topLeftIntensity + bottomRightIntensity + 2.0 * rightIntensity + topRightIntensity;\n   float mag = length(vec2(h, v));\n   vec3 posterizedImageColor = floor((color.rgb * u_Quantization) + 0.5) / u_Quantization;\n   float thresholdTest = 1.0 - step(u_Threshold, mag);\n   gl_FragColor = vec4(posterizedImageColor * thresholdTest, color.a);\n}\n";
    }
}
