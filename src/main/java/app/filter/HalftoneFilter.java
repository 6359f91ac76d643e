/*
 * Renders an image as a halftone made from a pattern bitmap. Input 0 is the incoming image. Input
 * 1 is this filter, standing in for the pattern, which is decoded from resource id n and uploaded
 * as a texture on first use. On each frame newTextureReady sends the pattern texture and then the
 * source texture to the base class, and the shader picks one quarter of the pattern per pixel by
 * luminance.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import cache.BitmapCache;
import common.PrefKeys;
import core.MultiInputFilter;
import image.TextureHelper;
import pipeline.TextureSource;

public final class HalftoneFilter extends MultiInputFilter {
    public int textureId;
    public Bitmap overlayBitmap;
    public float scaling;

    public HalftoneFilter(final Context context, final int n, final int n2) {
        super(2);
        final BitmapFactory.Options bitmapFactory$Options = new BitmapFactory.Options();
        bitmapFactory$Options.inScaled = false;
        bitmapFactory$Options.inPreferredConfig = Bitmap.Config.RGB_565;
        // The decoded bitmap is shared through BitmapCache by resource id, so decoding (unscaled,
        // RGB_565) happens only on a cache miss.
        if ((this.overlayBitmap = BitmapCache.getInstance().get(n)) == null) {
            this.overlayBitmap = BitmapFactory.decodeResource(context.getResources(), n, bitmapFactory$Options);
            BitmapCache.getInstance().put(this.overlayBitmap, n);
        }
        // scaling is written into the shader source as a constant, not passed as a uniform.
        this.scaling = (float)n2;
    }

    @Override
    public void newTextureReady(final int n, final TextureSource source, final boolean b) {
        // Inputs are reset when fewer than two are registered or the source is no longer input 0.
        if (this.inputs.size() < 2 || !source.equals(this.inputs.get(0))) {
            this.clearInputs();
            this.registerInput(source, 0);
            this.registerInput(this, 1);
        }
        // textureId 0 means the pattern is not uploaded yet; destroy resets it, so a later frame
        // uploads it again.
        if (this.textureId == 0) {
            this.textureId = TextureHelper.loadTexture(this.overlayBitmap);
        }
        super.newTextureReady(this.textureId, this, b);
        super.newTextureReady(n, source, b);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = 0;
        }
    }

    @Override
    public String getFragmentShader() {
        // modi maps each 1/scaling cell into the range 0 to 0.5: with scaling 10, x = 0.37 gives
        // 0.07 * 10 / 2 = 0.35. A gray of 0.6 falls in the 0.5 to 0.75 band and samples the
        // quarter offset by (0.5, 0.0).
        return PrefKeys.newBuilder("precision highp float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nuniform sampler2D u_Texture2;\nvarying vec2 v_TexCoord;\nconst float scaling =").append(this.scaling).append(";\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nvoid main()\n{\nvec3 color;\nvec3 sample4 = texture2D(").append("u_Texture0").append(", vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\nfloat gray = dot(sample4, W);\nvec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\nif(gray > 0.75)\ncolor= texture2D(u_Texture").append(1).append(", modi).rgb;\nelse if (gray > 0.50)\ncolor= texture2D(u_Texture").append(1).append(", modi + vec2(0.5, 0.0)).rgb;\nelse if (gray > 0.25)\ncolor= texture2D(u_Texture").append(1).append(", modi + vec2(0.0, 0.5)).rgb;\nelse\ncolor= texture2D(u_Texture").append(1).append(", modi + vec2(0.5, 0.5)).rgb;\ngl_FragColor = vec4(color, 1.0);\n}\n").toString();
    }
}
