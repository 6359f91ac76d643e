package gl;

import android.opengl.GLES20;

/**
 * Stand-in for the GL image-processing engine's queued vector-uniform update: 2 to 4 floats are a
 * vector, 16 a 4x4 matrix.
 */
public final class UniformVecTask implements Runnable {
    public final GlProgram program;
    public final int location;
    public final float[] values;

    public UniformVecTask(GlProgram program, int location, float[] values) {
        this.program = program;
        this.location = location;
        this.values = values;
    }

    @Override
    public void run() {
        switch (values.length) {
            case 2:
                GLES20.glUniform2fv(location, 1, values, 0);
                break;
            case 3:
                GLES20.glUniform3fv(location, 1, values, 0);
                break;
            case 4:
                GLES20.glUniform4fv(location, 1, values, 0);
                break;
            default:
                GLES20.glUniformMatrix4fv(location, 1, false, values, 0);
        }
    }
}
