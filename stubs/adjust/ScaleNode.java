package adjust;

/**
 * Stand-in for the GL image-processing engine's saturation scale node, under the adjust package's
 * name.
 */
public class ScaleNode extends app.color.ScaleNode {
    public ScaleNode(float scale) {
        super(scale);
    }
}
