package app.color;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's tone node (draws nothing).
 */
public class ToneNode extends BasicFilter {
}
