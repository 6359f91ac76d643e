/*
 * The last stage of the sketch graph. newTextureReady takes a texture id and a size from a
 * TextureSource and draws at once through BaseRenderer. drawFrame then reads the rendered pixels
 * into an int array, converts them to ARGB and posts a bitmap to the view. Calls must come on the
 * GL thread with a current context.
 */
package com.king.desy.xolo.Effect.Sketch.Model;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.IntBuffer;

import pipeline.TextureInput;
import pipeline.TextureSource;
import render.BaseRenderer;

/**
 * Graph endpoint for the preview: draws each incoming texture, reads the pixels back on the GL
 * thread and posts them as a bitmap to the image view.
 */
public final class ViewUpdater extends BaseRenderer implements TextureInput {
    public final CustomImageView view;

    public ViewUpdater(CustomImageView view) {
        this.view = view;
    }

    @Override
    public void newTextureReady(final int n, final TextureSource source, final boolean b) {
        this.texture = n;
        this.setRenderWidth(source.renderWidth);
        this.setRenderHeight(source.renderHeight);
        this.onDrawFrame();
    }

    @Override
    public void drawFrame() {
        // A zero size would give an empty array, and createBitmap would throw, so nothing is drawn
        // or posted until a source has a size.
        if (this.renderWidth == 0 || this.renderHeight == 0) {
            return;
        }
        super.drawFrame();
        final int[] array = new int[this.renderWidth * this.renderHeight];
        // 6408 and 5121 are GL_RGBA and GL_UNSIGNED_BYTE.
        GLES20.glReadPixels(0, 0, this.renderWidth, this.renderHeight, 6408, 5121, IntBuffer.wrap(array));
        for (int i = 0; i < array.length; ++i) {
            // RGBA bytes to ARGB_8888: swap red and blue.
            final int n3 = array[i];
            // For example, bytes R=11, G=22, B=33, A=FF read as the int 0xFF332211 and become
            // 0xFF112233.
            array[i] = ((n3 << 16 & 0xFF0000) | (n3 & 0xFF00FF00 | (n3 >> 16 & 0xFF)));
        }
        final Bitmap bitmap = Bitmap.createBitmap(array, this.renderWidth, this.renderHeight, Bitmap.Config.ARGB_8888);
        // drawFrame runs on the GL thread, and views may only be changed on the UI thread, so the
        // bitmap is handed over with post.
        this.view.post(() -> this.view.setImageBitmap(bitmap));
    }
}
