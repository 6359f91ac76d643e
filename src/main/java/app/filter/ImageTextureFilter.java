/*
 * Blends a tiled bitmap resource into each frame of a two-input GL filter. The constructor gets
 * the bitmap once through BitmapCache. The first frame uploads it as a GL texture, and every frame
 * then hands on that texture, with this filter as its source, before the upstream frame.
 * getFragmentShader builds the shader around blend(), so a subclass can change the mix by
 * overriding blend or the whole shader.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import cache.BitmapCache;
import core.MultiInputFilter;
import image.TextureHelper;
import pipeline.TextureSource;

/**
 * Two-input filter. Input 0 is the upstream frame; input 1 is the texture from resource imgId,
 * tiled scale times per axis and multiplied into the frame.
 */
public class ImageTextureFilter extends MultiInputFilter {
    public int textureId;
    public Bitmap textureBitmap;
    public float scaling;

    public ImageTextureFilter(final Context context, final int imgId, final int scale) {
        super(2);
        // The resource is decoded at its own pixel size, with no density scaling, and as RGB_565,
        // so the bitmap carries no alpha.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // A cached bitmap for the same imgId is reused; only on a miss is the resource decoded and
        // put into the cache.
        if ((this.textureBitmap = BitmapCache.getInstance().get(imgId)) == null) {
            this.textureBitmap = BitmapFactory.decodeResource(context.getResources(), imgId, options);
            BitmapCache.getInstance().put(this.textureBitmap, imgId);
        }
        this.scaling = (float) scale;
    }

    @Override
    public void newTextureReady(final int n, final TextureSource source, final boolean b) {
        // Inputs are registered again when fewer than two are set, or when the upstream source is
        // no longer input 0.
        if (this.inputs.size() < 2 || !source.equals(this.inputs.get(0))) {
            this.clearInputs();
            this.registerInput(source, 0);
            this.registerInput(this, 1);
        }
        // A textureId of 0 means no texture yet, so it is uploaded on the first frame, and again
        // after destroy has reset it to 0.
        if (this.textureId == 0) {
            this.textureId = TextureHelper.loadTexture(this.textureBitmap);
        }
        // The texture goes on first, with this filter as its source, which matches this filter
        // being registered as input 1.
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

    /** The GLSL expression that mixes color (the frame) with tex (the texture). */
    public String blend() {
        return "color.rgb * tex.rgb";
    }

    @Override
    public String getFragmentShader() {
        // scaling is written into the source as a Java float literal, so scale 3 gives "3.0".
        // fract tiles the texture: coordinate 0.5 becomes 1.5 and samples at 0.5 again.
        return "precision mediump float;\nuniform sampler2D u_Texture0;\nuniform sampler2D u_Texture1;\nvarying vec2 v_TexCoord;\nconst float scaling = " + this.scaling + ";\nvoid main(){\n   vec4 color = texture2D(u_Texture0, v_TexCoord);\n   vec4 tex = texture2D(u_Texture1, fract(v_TexCoord * scaling));\n   gl_FragColor = vec4(" + blend() + ", color.a);\n}\n";
    }
}
