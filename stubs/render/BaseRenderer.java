package render;

import java.nio.FloatBuffer;

import gl.RenderNode;

/**
 * Stand-in for the GL image-processing engine's base renderer: keeps the render size, the texture
 * and the size-change hook; programs and draws do nothing.
 */
public class BaseRenderer implements RenderNode {
    public FloatBuffer[] textureVertices;
    public int texture;
    public int renderWidth;
    public int renderHeight;
    public int programHandle;
    public boolean sizeChanged;

    public void setRenderWidth(int width) {
        if (renderWidth != width) {
            renderWidth = width;
            sizeChanged = true;
        }
    }

    public void setRenderHeight(int height) {
        if (renderHeight != height) {
            renderHeight = height;
            sizeChanged = true;
        }
    }

    public void onDrawFrame() {
        if (sizeChanged) {
            sizeChanged = false;
            onSizeChanged();
        }
        drawFrame();
    }

    @Override
    public void drawFrame() {
    }

    @Override
    public void destroy() {
    }

    public void onSizeChanged() {
    }
}
