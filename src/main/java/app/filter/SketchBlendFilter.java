/*
 * Turns an image into a pencil-style drawing using the drawingtool1 texture. Input 0 is the
 * incoming image. Input 1 is this filter, standing in for that texture, which is decoded through
 * BitmapCache and uploaded on first use, in the same way as HalftoneFilter. The shader chooses by
 * luminance: above 0.2 gives white, 0.05 or below gives black, and between them it blends the
 * texture with the gray value.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import cache.BitmapCache;
import com.king.desy.xolo.R;
import core.MultiInputFilter;
import image.TextureHelper;
import pipeline.TextureSource;

public final class SketchBlendFilter extends MultiInputFilter {
    public int textureId;
    public Bitmap drawingBitmap;

    public SketchBlendFilter(final Context context) {
        super(2);
        final BitmapFactory.Options bitmapFactory$Options = new BitmapFactory.Options();
        bitmapFactory$Options.inScaled = false;
        bitmapFactory$Options.inPreferredConfig = Bitmap.Config.RGB_565;
        if ((this.drawingBitmap = BitmapCache.getInstance().get(R.drawable.drawingtool1)) == null) {
            this.drawingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.drawingtool1, bitmapFactory$Options);
            BitmapCache.getInstance().put(this.drawingBitmap, R.drawable.drawingtool1);
        }
    }

    @Override
    public void newTextureReady(final int n, final TextureSource source, final boolean b) {
        // Inputs are reset when fewer than two exist or the source is no longer input 0; slot 1 is
        // this filter, matching the texture sent under this below.
        if (this.inputs.size() < 2 || !source.equals(this.inputs.get(0))) {
            this.clearInputs();
            this.registerInput(source, 0);
            this.registerInput(this, 1);
        }
        if (this.textureId == 0) {
            this.textureId = TextureHelper.loadTexture(this.drawingBitmap);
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
        // The texture is sampled from its quarter between 0.5 and 1 on both axes, using
        // coordinates halved plus 0.5. With gray g, texture value c and alpha 0.8, the blend
        // reduces to g*(g/0.8 + 2c(1 - g/0.8)) + 0.2c, so g = 0.1 and c = 0.5 give 0.2.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nuniform sampler2D u_Texture2;\nvarying vec2 v_TexCoord;\nconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\nvoid main()\n{\nvec3 color;\nvec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\nfloat gray = dot(sample4, W);\nif (gray > 0.20)\ncolor= vec3(1.0);\nelse if (gray > 0.05){\ncolor= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\nvec4 color2;\nvec4 color1;\ncolor2= vec4(color, 1.0);\ncolor1 = vec4(1.0*gray, 1.0*gray, 1.0*gray, 0.8);\ncolor = (color1 * (color2.a * (color1 / color1.a) + (2.0 * color2 * (1.0 - (color1 / color1.a)))) + color2 * (1.0 - color1.a) + color1 * (1.0 - color2.a)).rgb;}\nelse\ncolor = vec3(0.0);\ngl_FragColor = vec4(color, 1.0);\n}\n";
    }
}
