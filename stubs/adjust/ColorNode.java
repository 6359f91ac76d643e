package adjust;

/**
 * Stand-in for the GL image-processing engine's colour node, under the adjust package's name.
 */
public class ColorNode extends app.color.ColorNode {
}
