/*
 * Groups color filters into one graph. rgbMultiplier feeds levelsFilter, whose output joins
 * headerViews' output at a SplitNode as inputs 0 and 1. The split and saturationFilter then meet
 * at an OutputNode as inputs 0 and 1, and that node feeds this group. headerViews, rgbMultiplier
 * and saturationFilter are the initial filters, and the OutputNode is terminal. setParameter
 * scales slider values onto fields of those nodes.
 */
package app.filter;

import blend.OutputNode;
import blend.SplitNode;
import core.ParamFilter;
import image.ScaleNode;
import image.Vector3Node;

public final class ColorAdjustGroup extends ParamFilter {
    public float saturation;
    public ScaleNode saturationFilter;
    public ExposureFilterGroup levelsFilter;
    public int levels;
    public Vector3Node rgbMultiplier;

    public ColorAdjustGroup() {
        this.saturation = 1.2f;
        this.levels = 6;
        this.rgbMultiplier = new Vector3Node(new float[]{0.4f, 0.4f, 0.4f});
        final HeaderViews headerViews = new HeaderViews();
        this.levelsFilter = new ExposureFilterGroup(0.27f, 1.0f, this.levels);
        final SplitNode dSplitNode = new SplitNode();
        this.rgbMultiplier.addTarget(this.levelsFilter);
        this.levelsFilter.addTarget(dSplitNode);
        headerViews.addTarget(dSplitNode);
        dSplitNode.registerInput(this.levelsFilter, 0);
        dSplitNode.registerInput(headerViews, 1);
        this.saturationFilter = new ScaleNode(this.saturation);
        final OutputNode dOutputNode = new OutputNode();
        dSplitNode.addTarget(dOutputNode);
        this.saturationFilter.addTarget(dOutputNode);
        dOutputNode.addTarget(this);
        dOutputNode.registerInput(dSplitNode, 0);
        dOutputNode.registerInput(this.saturationFilter, 1);
        this.registerInitialFilter(headerViews);
        this.registerInitialFilter(this.rgbMultiplier);
        this.registerInitialFilter(this.saturationFilter);
        this.registerFilter(this.levelsFilter);
        this.registerFilter(dSplitNode);
        this.registerTerminalFilter(dOutputNode);
    }

    @Override
    public void setParameter(final String s, final float n) {
        // SATURATION divides by ten, so 12 gives the default factor 1.2.
        if (s.equals("SATURATION")) {
            saturationFilter.factor = (this.saturation = n / 10.0f);
        } else if (s.equals("LEVELS")) {
            // LEVELS adds 3 and truncates to int: 3 gives the default 6, and 2.7 gives 5.
            levelsFilter.tone.quantization = (this.levels = (int) (3.0f + n));
        } else if (s.equals("BRIGHTNESS")) {
            // BRIGHTNESS writes one value, divided by ten, into all three multiplier components,
            // so 4 restores the initial 0.4; other names are ignored.
            final float n2 = n / 10.0f;
            final float[] u = rgbMultiplier.values;
            final int n3 = 0;
            u[n3] = n2;
            u[n3 + 1] = n2;
            u[n3 + 2] = n2;
        }
    }
}
