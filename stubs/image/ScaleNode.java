package image;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's saturation scale node, under the image package's
 * field name.
 */
public class ScaleNode extends BasicFilter {
    public float factor;

    public ScaleNode(float factor) {
        this.factor = factor;
    }
}
