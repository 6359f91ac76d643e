/*
 * Wraps a Bitmap as the texture source at the head of a GL filter chain. The constructor takes the
 * bitmap's size as the render size, flags the bitmap for upload and asks the view for a frame.
 * drawFrame then uploads the bitmap into a texture before running the base draw. The needsUpload
 * flag links the two: destroy sets it again, so the first frame after a destroy uploads a fresh
 * texture.
 */
package app.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.king.desy.xolo.Effect.Sketch.Model.FastImageProcessingView;

import image.TextureHelper;
import pipeline.TextureSource;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class BitmapSource extends TextureSource {
    public Bitmap sourceBitmap;
    public GLSurfaceView surfaceView;
    public int width;
    public boolean needsUpload;

    /**
     * The bitmap must be non-null, because its size is read at once.
     */
    public BitmapSource(final FastImageProcessingView surfaceViewParent, final Bitmap sourceBitmap) {
        this.surfaceView = surfaceViewParent;
        this.sourceBitmap = sourceBitmap;
        this.width = this.sourceBitmap.getWidth();
        final int height = this.sourceBitmap.getHeight();
        this.hasSize = true;
        this.renderWidth = this.width;
        this.renderHeight = height;
        this.sizeChanged = true;
        this.needsUpload = true;
        // Four sets of texture coordinates, each 8 floats (four x,y corners) in a 32-byte direct
        // buffer, each listing the unit-square corners in a different order.
        this.textureVertices = new FloatBuffer[4];
        (this.textureVertices[0] = androidx.fragment.app.a_2.g(ByteBuffer.allocateDirect(32))).put(new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f}).position(0);
        (this.textureVertices[1] = androidx.fragment.app.a_2.g(ByteBuffer.allocateDirect(32))).put(new float[]{1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f}).position(0);
        (this.textureVertices[2] = androidx.fragment.app.a_2.g(ByteBuffer.allocateDirect(32))).put(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f}).position(0);
        (this.textureVertices[3] = androidx.fragment.app.a_2.g(ByteBuffer.allocateDirect(32))).put(new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f}).position(0);
        this.surfaceView.requestRender();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.texture != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.texture}, 0);
        }
        this.needsUpload = true;
    }

    @Override
    public void drawFrame() {
        if (this.needsUpload) {
            // Any earlier texture is deleted before the bitmap is uploaded again.
            if (this.texture != 0) {
                GLES20.glDeleteTextures(1, new int[]{this.texture}, 0);
            }
            this.texture = TextureHelper.loadTexture(this.sourceBitmap);
            this.needsUpload = false;
            this.dirty = true;
        }
        super.drawFrame();
    }
}
