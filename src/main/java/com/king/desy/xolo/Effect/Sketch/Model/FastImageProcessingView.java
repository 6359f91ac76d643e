/*
 * A GLSurfaceView that setPipeline configures for OpenGL ES 2 with an ImageRenderer.
 */
package com.king.desy.xolo.Effect.Sketch.Model;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.render.ImageRenderer;

/**
 * The GL surface the sketch graph renders on. It draws only when asked (requestRender).
 */
public class FastImageProcessingView extends GLSurfaceView {
    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(ImageRenderer renderer) {
        // The version must be set before setRenderer. GLSurfaceView accepts setRenderer only once
        // per view, so setPipeline may be called only once.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
