/*
 * Builds a sketch graph. contrastFilter, set to 8.0, feeds a SketchBlendFilter, whose output meets
 * a ColorNode's output at a MixerNode as inputs 0 and 1. The mixer is terminal and feeds this
 * group, and contrastFilter and the ColorNode are the initial filters.
 */
package app.filter;

import android.content.Context;

import blend.MixerNode;
import core.ParamFilter;
import image.ColorNode;
import tone.ContrastFilter;

public final class ContrastGroup extends ParamFilter {
    public ContrastFilter contrastFilter;

    public ContrastGroup(final Context context) {
        this.contrastFilter = new ContrastFilter(8.0f);
        final ColorNode dColorNode = new ColorNode();
        final SketchBlendFilter dRgbToGrayscaleFilter = new SketchBlendFilter(context);
        final MixerNode dMixerNode = new MixerNode();
        this.contrastFilter.addTarget(dRgbToGrayscaleFilter);
        dColorNode.addTarget(dMixerNode);
        dRgbToGrayscaleFilter.addTarget(dMixerNode);
        dMixerNode.registerInput(dRgbToGrayscaleFilter, 0);
        dMixerNode.registerInput(dColorNode, 1);
        dMixerNode.addTarget(this);
        this.registerInitialFilter(this.contrastFilter);
        this.registerInitialFilter(dColorNode);
        this.registerFilter(dRgbToGrayscaleFilter);
        this.registerTerminalFilter(dMixerNode);
    }

    @Override
    public void setParameter(final String s, final float v) {
        if (s.equals("CONTRAST")) {
            // The value is stored unscaled, unlike the divide-by-ten mappings in the other groups;
            // other names are ignored.
            this.contrastFilter.contrast = v;
        }
    }
}
