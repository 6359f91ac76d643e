package adjust;

/**
 * Stand-in for the GL image-processing engine's RGB multiplier node, under the adjust package's
 * name.
 */
public class Vector3Node extends app.color.Vector3Node {
    public Vector3Node(float[] vector) {
        super(vector);
    }
}
