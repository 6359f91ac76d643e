package app.color;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's RGB multiplier node (draws nothing; keeps its
 * parameter).
 */
public class Vector3Node extends BasicFilter {
    public float[] vector;

    public Vector3Node(float[] vector) {
        this.vector = vector;
    }
}
