package filters;

/**
 * Stand-in for the GPU image-adjustment engine's highlights filter (draws nothing; keeps its value).
 */
public class HighlightShadowFilter extends BaseFilter {
    public float highlights;

    public HighlightShadowFilter(float highlights) {
        this.highlights = highlights;
    }
}
