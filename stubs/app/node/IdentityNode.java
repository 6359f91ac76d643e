package app.node;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's pass-through node.
 */
public class IdentityNode extends BasicFilter {
}
