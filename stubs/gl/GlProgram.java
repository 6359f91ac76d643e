package gl;

import java.util.LinkedList;

/**
 * Stand-in for the GL image-processing engine's shader program: keeps the shader texts and the
 * queue of uniform updates that run on the GL thread before each draw; nothing is compiled.
 */
public class GlProgram {
    public final String vertexShader;
    public final String fragmentShader;
    public int programId;
    public final LinkedList<Runnable> drawQueue = new LinkedList<>();

    public GlProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void fetchUniformLocations() {
    }

    public void onDraw() {
    }
}
