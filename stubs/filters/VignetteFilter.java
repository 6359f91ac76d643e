package filters;

import android.graphics.PointF;

/**
 * Stand-in for the GPU image-adjustment engine's vignette filter (draws nothing; keeps its
 * values).
 */
public class VignetteFilter extends BaseFilter {
    public PointF center;
    public float[] color;
    public float start;

    public VignetteFilter(PointF center, float[] color, float start) {
        this.center = center;
        this.color = color;
        this.start = start;
    }
}
