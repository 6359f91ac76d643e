package blend;

import core.MultiInputFilter;

/**
 * Stand-in for the GL image-processing engine's two-input blend node (draws nothing).
 */
public class MixerNode extends MultiInputFilter {
    public MixerNode() {
        super(2);
    }
}
