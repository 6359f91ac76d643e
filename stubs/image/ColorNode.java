package image;

/**
 * Stand-in for the GL image-processing engine's colour node, under the image package's name.
 */
public class ColorNode extends app.color.ColorNode {
}
