package blur;

/**
 * Stand-in for the GL image-processing engine's blur node, under the blur package's name.
 */
public class BlurNode extends app.node.BlurNode {
    public BlurNode(int passes, float radius) {
        super(passes, radius);
    }
}
