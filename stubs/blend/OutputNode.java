package blend;

import core.MultiInputFilter;

/**
 * Stand-in for the GL image-processing engine's two-input blend node (draws nothing).
 */
public class OutputNode extends MultiInputFilter {
    public OutputNode() {
        super(2);
    }
}
