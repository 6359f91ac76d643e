/*
 * Chains adjustFilter into levelsFilter, then a tone-curve filter, then saturationOutput, which
 * feeds this group. adjustFilter is the only initial filter and saturationOutput the terminal one.
 * setParameter routes contrast and brightness through SaturationBrightnessFilter's own slider
 * mapping, and scales levels and saturation here.
 */
package app.filter;

import android.graphics.Point;

import core.ParamFilter;
import image.ScaleNode;
import image.ToneCurveFilter;
import tone.LevelsFilter;

public final class ToneCurveGroup extends ParamFilter {
    public float saturation;
    public ScaleNode saturationOutput;
    public LevelsFilter levelsFilter;
    public SaturationBrightnessFilter adjustFilter;

    public ToneCurveGroup() {
        this.saturation = 0.8f;
        this.levelsFilter = new LevelsFilter();
        // The points jump from 0 to 255 between x 122 and x 123, and the same array is passed for
        // all four curve arguments.
        final Point[] array = {new Point(122, 0), new Point(123, 255), new Point(255, 255)};
        final ToneCurveFilter dOneAxisToneCurveFilter = new ToneCurveFilter(array, array, array, array);
        this.adjustFilter = new SaturationBrightnessFilter();
        this.saturationOutput = new ScaleNode(this.saturation);
        this.adjustFilter.addTarget(this.levelsFilter);
        this.levelsFilter.addTarget(dOneAxisToneCurveFilter);
        dOneAxisToneCurveFilter.addTarget(this.saturationOutput);
        this.saturationOutput.addTarget(this);
        this.registerInitialFilter(this.adjustFilter);
        this.registerFilter(this.levelsFilter);
        this.registerFilter(dOneAxisToneCurveFilter);
        this.registerTerminalFilter(this.saturationOutput);
    }

    @Override
    public void setParameter(final String s, final float n) {
        if (s.equals("LEVELS")) {
            // Slider 250 gives level 0.25.
            this.levelsFilter.level = n / 1000.0f;
        } else if (s.equals("CONTRAST")) {
            this.adjustFilter.setParameter("CONTRAST", n);
        } else if (s.equals("BRIGHTNESS")) {
            this.adjustFilter.setParameter("BRIGHTNESS", n);
        } else if (s.equals("SATURATION")) {
            // Slider 8 restores the default 0.8.
            this.saturationOutput.factor = (this.saturation = n / 10.0f);
        }
    }
}
