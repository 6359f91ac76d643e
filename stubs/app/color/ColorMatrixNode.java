package app.color;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's colour-matrix node: the matrix adds the given
 * brightness to each colour row.
 */
public class ColorMatrixNode extends BasicFilter {
    public float[] matrix;

    public ColorMatrixNode(float brightness) {
        matrix = new float[]{
                1.0f, 0.0f, 0.0f, brightness,
                0.0f, 1.0f, 0.0f, brightness,
                0.0f, 0.0f, 1.0f, brightness,
                0.0f, 0.0f, 0.0f, 1.0f};
    }
}
