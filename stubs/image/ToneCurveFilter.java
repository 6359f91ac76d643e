package image;

import android.graphics.Point;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's tone-curve filter: keeps the RGB, red, green and
 * blue curves (draws nothing).
 */
public class ToneCurveFilter extends BasicFilter {
    public Point[] rgbCurve;
    public Point[] redCurve;
    public Point[] greenCurve;
    public Point[] blueCurve;

    public ToneCurveFilter(Point[] rgbCurve, Point[] redCurve, Point[] greenCurve, Point[] blueCurve) {
        this.rgbCurve = rgbCurve;
        this.redCurve = redCurve;
        this.greenCurve = greenCurve;
        this.blueCurve = blueCurve;
    }
}
