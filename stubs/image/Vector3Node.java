package image;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's RGB multiplier node, under the image package's
 * field name.
 */
public class Vector3Node extends BasicFilter {
    public float[] values;

    public Vector3Node(float[] values) {
        this.values = values;
    }
}
