/*
 * Wraps a compiled shader program whose uniforms carry an amplitude pair, a resolution, a time
 * value and a rotation matrix. Each setter caches its value in a field and queues a uniform write
 * on the inherited drawQueue. onDraw queues all cached values again, plus an identity rotation, so
 * every draw uses the last values set.
 */
package glitch;

import android.opengl.GLES20;

import gl.GlProgram;
import gl.UniformFloatTask;
import gl.UniformVecTask;

public final class GlitchRenderer extends GlProgram {
    public int amplitudeLocation;
    public int resolutionLocation;
    public int timeLocation;
    public int rotationLocation;
    public float touchX = 0.0f;
    public float touchY = 0.0f;
    public float resolutionWidth =720f;
    public float resolutionHeight = 1280f;
    public float intensity = 0.0f;

    public GlitchRenderer(String vertex, String fragment) {
        super(vertex, fragment);
    }

    @Override
    public void fetchUniformLocations() {
        super.fetchUniformLocations();
        // glGetUniformLocation returns -1 for a name the linked program does not declare or use,
        // so effects whose shaders lack uTime or rotationMatrix still get a location value here.
        amplitudeLocation = GLES20.glGetUniformLocation(programId, "uAmplitude");
        resolutionLocation = GLES20.glGetUniformLocation(programId, "uResolution");
        timeLocation = GLES20.glGetUniformLocation(programId, "uTime");
        rotationLocation = GLES20.glGetUniformLocation(programId, "rotationMatrix");

    }

    @Override
    public void onDraw() {
        // touchX and touchY only ever hold values that passed the range check, starting from 0, so
        // sending them again always passes it.
        setPosition(touchX, touchY);
        this.setResolution(resolutionWidth, resolutionHeight);
        this.setTime(intensity);
        enqueue(new UniformVecTask(this, rotationLocation, TextureMatrices.identityMatrix));

    }

    public void setPosition(float x, float y) {
        // An out-of-range pair is dropped whole: (0.5, 1.2) changes neither field and queues
        // nothing. NaN passes, because every comparison with NaN is false.
        if(!(x < -1) && !(x > 1) && !(y < -1) && !(y > 1)) {
            this.touchX = x;
            this.touchY = y;
            float[] position = {touchX, touchY};
            enqueue(new UniformVecTask(this, amplitudeLocation, position));
        }
    }

    public void setResolution(float width, float height) {
        this.resolutionWidth = width;
        this.resolutionHeight = height;

        float[] resolutionArray= {resolutionWidth,resolutionHeight};
        enqueue(new UniformVecTask(this, resolutionLocation, resolutionArray));
    }

    public void setTime(float value) {
            this.intensity = value;
            enqueue(new UniformFloatTask(this, timeLocation,intensity));
    }

    // Queues a uniform update to run before the next draw.
    private void enqueue(Runnable task) {
        synchronized (drawQueue) {
            drawQueue.addLast(task);
        }
    }
    }
