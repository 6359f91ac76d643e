/*
 * Adjusts saturation, brightness and contrast in one shader pass, and the defaults of 1, 0 and 1
 * leave colors unchanged. setParameter maps slider values to those fields, and passShaderValues
 * sends them on every draw.
 */
package app.filter;

import android.opengl.GLES20;

import core.BasicFilter;

public final class SaturationBrightnessFilter extends BasicFilter {
    public float contrast;
    public int contrastLocation;
    public float saturation;
    public int saturationLocation;
    public float brightness;
    public int brightnessLocation;

    public SaturationBrightnessFilter() {
        this.brightness = 0.0f;
        this.contrast = 1.0f;
        this.saturation = 1.0f;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        this.saturationLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Saturation");
        this.contrastLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Contrast");
        this.brightnessLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Brightness");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(this.saturationLocation, this.saturation);
        GLES20.glUniform1f(this.contrastLocation, this.contrast);
        GLES20.glUniform1f(this.brightnessLocation, this.brightness);
    }

    @Override
    public void setParameter(final String s, final float n) {
        // The checks are separate ifs, but the names differ, so at most one matches.
        if (s.equals("BRIGHTNESS")) {
            // Slider 5 gives brightness 0, slider 0 gives -0.3 and slider 10 gives 0.3.
            this.brightness = 0.06f * n - 0.3f;
        }
        if (s.equals("SATURATION")) {
            // Slider 10 gives saturation 1.0, which skips the shader's mix step.
            this.saturation = 0.1f * n;
        }
        if (s.equals("CONTRAST")) {
            // Slider 0 gives contrast 0.5 and slider 10 gives 2.0; about 3.33 leaves contrast
            // unchanged.
            this.contrast = 0.5f + 0.15f * n;
        }
    }

    @Override
    public String getFragmentShader() {
        // The steps run saturation, then brightness, then contrast, so contrast also scales the
        // brightness offset: a 0.5 channel with brightness 0.1 and contrast 2 ends at 0.7.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform float u_Saturation;\nuniform float u_Contrast;\nuniform float u_Brightness;\nconst vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\nvarying vec2 v_TexCoord;\nvoid main(){\n  vec4 lutColor = texture2D(u_Texture0,v_TexCoord);\n  if (u_Saturation != 1.0)\n  {\n   float luminance = dot(lutColor.rgb, luminanceWeighting);\n   vec3 greyScaleColor = vec3(luminance);\n   lutColor = vec4(mix(greyScaleColor, lutColor.rgb, u_Saturation), lutColor.a);\n  }\n  vec4 br = vec4(u_Brightness, u_Brightness, u_Brightness, 1);\n  lutColor = lutColor + br;\n  gl_FragColor = vec4(((lutColor.rgb - vec3(0.5)) * u_Contrast + vec3(0.5)), lutColor.a);\n}\n";
    }
}
