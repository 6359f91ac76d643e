package app.color;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's colour node (draws nothing).
 */
public class ColorNode extends BasicFilter {
}
