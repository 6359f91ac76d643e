package tone;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's levels filter (draws nothing; keeps its
 * parameter).
 */
public class LevelsFilter extends BasicFilter {
    public float level;
}
