package core;

/**
 * Stand-in for the GL image-processing engine's filter that samples neighbouring texels.
 */
public class TexelFilter extends BasicFilter {
}
