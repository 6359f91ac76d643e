package filters;

/**
 * Stand-in for the GPU image-adjustment engine's contrast filter (draws nothing; keeps its value).
 */
public class ContrastFilter extends BaseFilter {
    public float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }
}
