package app.blend;

import core.MultiInputFilter;

/**
 * Stand-in for the GL image-processing engine's two-input blend node (draws nothing).
 */
public class CombineNode extends MultiInputFilter {
    public CombineNode() {
        super(2);
    }
}
