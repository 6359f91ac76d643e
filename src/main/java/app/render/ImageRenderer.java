/*
 * Implements the GLSurfaceView renderer that draws a list of render nodes and destroys retired
 * nodes on the render thread. Other threads set dirty and read renderers while holding this
 * object's lock, and they queue nodes on pendingDestroy while holding that list's own lock. Each
 * frame reads both under the same locks.
 */
package app.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import gl.RenderNode;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class ImageRenderer implements GLSurfaceView.Renderer {
    /**
     * Nodes queued here are destroyed and cleared at the end of the next frame, whether or not
     * anything was drawn.
     */
    public ArrayList pendingDestroy = new ArrayList();
    public ArrayList renderers = new ArrayList();
    /**
     * While this is false, frames skip drawing but still drain pendingDestroy, so a node swapped
     * out during a pause is still released.
     */
    public boolean dirty = false;

    @Override
    public final void onDrawFrame(final GL10 gl10) {
        boolean dirty;
        synchronized (this) {
            dirty = this.dirty;
        }
        if (dirty) {
            // Each node is fetched under the lock but drawn outside it, so other threads are not
            // blocked for the length of a draw.
            for (int i = 0; i < this.renderers.size(); ++i) {
                RenderNode renderer;
                synchronized (this) {
                    renderer = (RenderNode) this.renderers.get(i);
                }
                renderer.drawFrame();
            }
        }
        synchronized (this.pendingDestroy) {
            final Iterator iterator = this.pendingDestroy.iterator();
            while (iterator.hasNext()) {
                ((RenderNode)iterator.next()).destroy();
            }
            this.pendingDestroy.clear();
        }
    }

    @Override
    public final void onSurfaceChanged(final GL10 gl10, final int width, final int height) {
    }

    @Override
    public final void onSurfaceCreated(final GL10 gl10, final EGLConfig eglConfig) {
        // Blending is enabled on each surface creation, weighting the source by its alpha and the
        // destination by one minus that alpha.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
