/*
 * Captures the frame it is handed as a JPEG file. newTextureReady takes the texture and size of
 * the source and draws at once. drawFrame renders into an offscreen framebuffer, reads the pixels
 * back, reorders their bytes and compresses them to photo.jpg in the cache directory. When
 * saveToGallery is set, it then copies that file to outputPath and asks the media scanner to index
 * it. The framebuffer, texture and renderbuffer ids are created on first draw or on a size change,
 * and destroy releases them.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.opengl.GLES20;

import pipeline.TextureInput;
import pipeline.TextureSource;
import render.BaseRenderer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class PhotoSaver extends BaseRenderer implements TextureInput {
    public Context context;
    public int[] renderbufferIds;
    public File tempFile;
    /**
     * False by default, so only the temporary file is written unless a caller sets it.
     */
    public boolean saveToGallery;
    public int[] framebufferIds;
    public int[] textureIds;
    public String outputPath;

    public PhotoSaver(final String outputPath, final Context context) {
        this.context = context;
        this.saveToGallery = false;
        this.outputPath = outputPath;
        this.tempFile = new File(this.context.getCacheDir(), "photo.jpg");
        // The same four coordinate sets as BitmapSource, each 8 floats in a 32-byte direct buffer.
        this.textureVertices = new FloatBuffer[4];
        (this.textureVertices[0] = androidx.fragment.app.a_2.g(ByteBuffer.allocateDirect(32))).put(new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f}).position(0);
        (this.textureVertices[1] = androidx.fragment.app.a_2.g(ByteBuffer.allocateDirect(32))).put(new float[]{1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f}).position(0);
        (this.textureVertices[2] = androidx.fragment.app.a_2.g(ByteBuffer.allocateDirect(32))).put(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f}).position(0);
        (this.textureVertices[3] = androidx.fragment.app.a_2.g(ByteBuffer.allocateDirect(32))).put(new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f}).position(0);
    }

    @Override
    public void newTextureReady(final int n, final TextureSource source, final boolean b) {
        this.texture = n;
        // The render size is copied from the source, so the framebuffer and the read-back match
        // the source's size.
        this.setRenderWidth(source.renderWidth);
        this.setRenderHeight(source.renderHeight);
        this.onDrawFrame();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.framebufferIds != null) {
            GLES20.glDeleteFramebuffers(1, this.framebufferIds, 0);
            this.framebufferIds = null;
        }
        if (this.textureIds != null) {
            GLES20.glDeleteTextures(1, this.textureIds, 0);
            this.textureIds = null;
        }
        if (this.renderbufferIds != null) {
            GLES20.glDeleteRenderbuffers(1, this.renderbufferIds, 0);
            this.renderbufferIds = null;
        }
    }

    @Override
    public void drawFrame() {
        // Framebuffer objects are created lazily; with a zero width or height nothing is drawn or
        // written.
        if (this.framebufferIds == null) {
            if (this.renderWidth == 0 || this.renderHeight == 0) {
                return;
            }
            this.setupFramebuffer();
        }
        // Binding the offscreen framebuffer makes super.drawFrame render into it; it is unbound
        // once the pixels are read.
        GLES20.glBindFramebuffer(36160, this.framebufferIds[0]);
        super.drawFrame();
        // One int per pixel: a 1080 by 1920 frame needs 2,073,600 ints, about 8 MB.
        final int n = this.renderWidth * this.renderHeight;
        final int[] array = new int[n];
        final IntBuffer wrap = IntBuffer.wrap(array);
        wrap.position(0);
        GLES20.glReadPixels(0, 0, this.renderWidth, this.renderHeight, 6408, 5121, wrap);
        GLES20.glBindFramebuffer(36160, 0);
        final int n2 = 0;
        // swap the red and blue bytes of the read pixels for ARGB_8888
        for (int i = n2; i < n; ++i) {
            final int n3 = array[i];
            // Example: 0xFF3366CC becomes 0xFFCC6633. The top and green bytes stay, and the & 0xFF
            // mask drops the sign bits that >> 16 copies in.
            array[i] = ((n3 << 16 & 0xFF0000) | (n3 & 0xFF00FF00 | (n3 >> 16 & 0xFF)));
        }
        final Bitmap bitmap = Bitmap.createBitmap(array, this.renderWidth, this.renderHeight, Bitmap.Config.ARGB_8888);
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(this.tempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The gallery copy is made from the finished temporary file, and then outputPath is
            // passed to the media scanner.
            if (this.saveToGallery) {
                this.copyTempFile();
                MediaScannerConnection.scanFile(this.context, new String[] { this.outputPath }, null, null);
            }
        }
        catch (FileNotFoundException ex2) {
            // File errors are only printed, so drawFrame returns normally and the caller is not
            // told that the save failed.
            ex2.printStackTrace();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged() {
        // Every size change rebuilds the framebuffer objects at the new size.
        this.setupFramebuffer();
    }

    /**
     * Releases any earlier framebuffer, texture and renderbuffer first, so repeated calls do not
     * leak them, then creates one of each at the current render size. The texture is attached as
     * the color target and the renderbuffer as a second attachment. If the framebuffer status
     * check does not pass, it throws a RuntimeException carrying the status and the GL error.
     */
    public final void setupFramebuffer() {
        if (this.framebufferIds != null) {
            GLES20.glDeleteFramebuffers(1, this.framebufferIds, 0);
            this.framebufferIds = null;
        }
        if (this.textureIds != null) {
            GLES20.glDeleteTextures(1, this.textureIds, 0);
            this.textureIds = null;
        }
        if (this.renderbufferIds != null) {
            GLES20.glDeleteRenderbuffers(1, this.renderbufferIds, 0);
            this.renderbufferIds = null;
        }
        this.framebufferIds = new int[1];
        this.textureIds = new int[1];
        this.renderbufferIds = new int[1];
        GLES20.glGenFramebuffers(1, this.framebufferIds, 0);
        GLES20.glGenRenderbuffers(1, this.renderbufferIds, 0);
        GLES20.glGenTextures(1, this.textureIds, 0);
        GLES20.glBindFramebuffer(36160, this.framebufferIds[0]);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.textureIds[0]);
        // A null data buffer only reserves storage of renderWidth by renderHeight.
        GLES20.glTexImage2D(3553, 0, 6408, this.renderWidth, this.renderHeight, 0, 6408, 5121, (Buffer)null);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.textureIds[0], 0);
        GLES20.glBindRenderbuffer(36161, this.renderbufferIds[0]);
        GLES20.glRenderbufferStorage(36161, 33189, this.renderWidth, this.renderHeight);
        GLES20.glFramebufferRenderbuffer(36160, 36096, 36161, this.renderbufferIds[0]);
        final int glCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(36160);
        if (glCheckFramebufferStatus != 36053) {
            throw new RuntimeException(this + ": Failed to set up render buffer with status " + glCheckFramebufferStatus + " and error " + GLES20.glGetError());
        }
    }

    /**
     * Copies the temporary file to outputPath, writing only the count each read returns, and stops
     * once read returns 0 or less. An IOException from read or write goes to drawFrame's catch.
     */
    public final void copyTempFile() throws IOException {
        final String outputPath = this.outputPath;
        final InputStream fileInputStream = new FileInputStream(this.tempFile);
        final OutputStream fileOutputStream = new FileOutputStream(new File(outputPath));
        final byte[] array = new byte[1024];
        while (true) {
            final int read = fileInputStream.read(array);
            if (read <= 0) {
                fileInputStream.close();
                fileOutputStream.close();
                return;
            }
            fileOutputStream.write(array, 0, read);
        }
    }
}
