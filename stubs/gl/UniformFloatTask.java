package gl;

import android.opengl.GLES20;

/**
 * Stand-in for the GL image-processing engine's queued float-uniform update.
 */
public final class UniformFloatTask implements Runnable {
    public final GlProgram program;
    public final int location;
    public final float value;

    public UniformFloatTask(GlProgram program, int location, float value) {
        this.program = program;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform1f(location, value);
    }
}
