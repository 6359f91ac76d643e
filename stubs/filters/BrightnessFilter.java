package filters;

/**
 * Stand-in for the GPU image-adjustment engine's brightness filter (draws nothing; keeps its value).
 */
public class BrightnessFilter extends BaseFilter {
    public float brightness;

    public BrightnessFilter(float brightness) {
        this.brightness = brightness;
    }
}
