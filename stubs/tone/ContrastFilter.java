package tone;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's contrast filter (draws nothing; keeps its
 * parameter).
 */
public class ContrastFilter extends BasicFilter {
    public float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }
}
