package app.node;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's gain node (draws nothing; keeps its parameter).
 */
public class GainNode extends BasicFilter {
    public float gain;

    public GainNode(float gain) {
        this.gain = gain;
    }
}
