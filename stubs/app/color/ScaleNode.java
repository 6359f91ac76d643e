package app.color;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's saturation scale node (draws nothing; keeps its
 * parameter).
 */
public class ScaleNode extends BasicFilter {
    public float scale;

    public ScaleNode(float scale) {
        this.scale = scale;
    }
}
