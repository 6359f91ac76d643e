package filters;

/**
 * Stand-in for the GPU image-adjustment engine's temperature filter (draws nothing; keeps its value).
 */
public class TemperatureFilter extends BaseFilter {
    public float temperature;

    public TemperatureFilter(float temperature) {
        this.temperature = temperature;
    }
}
