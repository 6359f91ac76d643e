package filters;

/**
 * Stand-in for the GPU image-adjustment engine's exposure filter (draws nothing; keeps its value).
 */
public class ExposureFilter extends BaseFilter {
    public float exposure;

    public ExposureFilter(float exposure) {
        this.exposure = exposure;
    }
}
