package gl;

/**
 * Stand-in for the GL image-processing engine (a renderer): a node the renderer draws and
 * destroys on its GL thread.
 */
public interface RenderNode {
    void drawFrame();

    void destroy();
}
