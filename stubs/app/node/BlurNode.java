package app.node;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's blur node (draws nothing; keeps its parameters).
 */
public class BlurNode extends BasicFilter {
    public int passes;
    public float radius;

    public BlurNode(int passes, float radius) {
        this.passes = passes;
        this.radius = radius;
    }
}
