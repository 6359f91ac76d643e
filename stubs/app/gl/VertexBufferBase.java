package app.gl;

/**
 * Stand-in for the GL image-processing library's vertex buffer base: the buffer id and the quad's
 * vertices (triangle strip, 4 points).
 */
public class VertexBufferBase {
    public static float[] vertices = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public int bufferId;
}
