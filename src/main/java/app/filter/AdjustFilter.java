/*
 * Builds a small filter graph that feeds this ParamFilter, in one of two shapes chosen by the
 * constructor flag, and lets setParam retune three of its nodes later. Both shapes run
 * brightnessNode into levelsNode, merge that with a second source, and merge the result with
 * scaleNode in an OutputNode registered as terminal. setParam writes straight into the stored node
 * fields, so those fields must keep pointing at the graph's nodes.
 */
package app.filter;

import adjust.ColorNode;
import adjust.ScaleNode;
import adjust.Vector3Node;
import blend.MixerNode;
import blend.OutputNode;
import blend.SplitNode;
import graph.ParamFilter;

public final class AdjustFilter extends ParamFilter {

    /**
     * Field initializers run before the constructor body, so levels is already 5 when it is passed
     * to ExposureFilterGroup.
     */
    public int levels = 5;
    public float saturation = 1.3f;

    public Vector3Node brightnessNode;
    public ExposureFilterGroup levelsNode;
    public ScaleNode scaleNode;

    public AdjustFilter(boolean isHighlight) {
        super();
        if (isHighlight) {
            brightnessNode = new Vector3Node(new float[]{.6f, .6f, .6f});
            BrightnessFilter brightnessFilter = new BrightnessFilter();
            levelsNode = new ExposureFilterGroup(0.17f, 0.7f, levels);
            MixerNode mixerNode = new MixerNode();
            brightnessNode.addTarget(levelsNode);
            levelsNode.addTarget(mixerNode);
            brightnessFilter.addTarget(mixerNode);
            mixerNode.setInput(levelsNode, 0);
            mixerNode.setInput(brightnessFilter, 1);

            scaleNode = new ScaleNode(saturation);
            OutputNode outputNode = new OutputNode();
            mixerNode.addTarget(outputNode);
            scaleNode.addTarget(outputNode);
            outputNode.addTarget(this);
            outputNode.setInput(mixerNode, 0);
            outputNode.setInput(scaleNode, 1);

            addInitialFilter(brightnessFilter);
            addInitialFilter(brightnessNode);
            addInitialFilter(scaleNode);
            addFilter(levelsNode);
            addFilter(mixerNode);
            setTerminalFilter(outputNode);
            // Returning here stops the other graph from also being built and overwriting
            // brightnessNode, levelsNode and scaleNode.
            return;
        }
        brightnessNode = new Vector3Node(new float[]{.35f, .35f, .35f});
        ColorNode colorNode = new ColorNode();
        levelsNode = new ExposureFilterGroup(0.27f, 0.9f, levels);
        SplitNode splitNode = new SplitNode();
        brightnessNode.addTarget(levelsNode);
        levelsNode.addTarget(splitNode);
        colorNode.addTarget(splitNode);
        splitNode.setInput(levelsNode, 0);
        splitNode.setInput(colorNode, 1);

        scaleNode = new ScaleNode(saturation);
        OutputNode outputNode = new OutputNode();
        splitNode.addTarget(outputNode);
        scaleNode.addTarget(outputNode);
        outputNode.addTarget(this);
        outputNode.setInput(splitNode, 0);
        outputNode.setInput(scaleNode, 1);

        addInitialFilter(colorNode);
        addInitialFilter(brightnessNode);
        addInitialFilter(scaleNode);
        addFilter(levelsNode);
        addFilter(splitNode);
        setTerminalFilter(outputNode);
    }

    // Slider values are rescaled before they reach the nodes
    @Override
    public void setParam(String str, float f) {
        // Keys are matched case-sensitively, an unknown key changes nothing, and a null key throws
        // NullPointerException. SATURATION divides by 10, so a slider value of 13 gives the
        // default of 1.3.
        if (str.equals("SATURATION")) {
            f /= 10.0f;
            saturation = f;
            scaleNode.scale = f;
        } else if (str.equals("LEVELS")) {
            // LEVELS is offset by 3 and then truncated: a value of 2 gives 5, the default, and 2.9
            // also gives 5.
            f += 3.0f;
            levels = (int) f;
            levelsNode.tone.quantization = (int) f;
        } else if (str.equals("BRIGHTNESS")) {
            // Dividing by 10 maps 6 to 0.6, the highlight default, and 3.5 to 0.35, and all three
            // channels get the same value.
            f /= 10f;
            brightnessNode.vector[0] = f;
            brightnessNode.vector[1] = f;
            brightnessNode.vector[2] = f;
        }
    }
}
