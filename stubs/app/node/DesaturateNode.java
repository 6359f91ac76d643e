package app.node;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's desaturation node (draws nothing; keeps its parameter).
 */
public class DesaturateNode extends BasicFilter {
    public float amount;

    public DesaturateNode(float amount) {
        this.amount = amount;
    }
}
