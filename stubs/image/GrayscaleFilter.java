package image;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's grayscale filter (draws nothing).
 */
public class GrayscaleFilter extends BasicFilter {
}
