package filters;

/**
 * Stand-in for the GPU image-adjustment engine's saturation filter (draws nothing; keeps its value).
 */
public class SaturationFilter extends BaseFilter {
    public float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }
}
