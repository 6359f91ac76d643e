package app.color;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's channel node (draws nothing).
 */
public class ChannelNode extends BasicFilter {
}
