package filters;

/**
 * Stand-in for the GPU image-adjustment engine's sharpness filter (draws nothing; keeps its value).
 */
public class SharpnessFilter extends BaseFilter {
    public float sharpness;

    public SharpnessFilter(float sharpness) {
        this.sharpness = sharpness;
    }
}
