/*
 * Runs adjustFilter through a blur, combines the blurred result with a HighlightFilter, and sends
 * that through a GlowFilter into this filter.
 */
package app.filter;

import android.content.Context;

import blend.CombineNode;
import blur.BlurNode;
import graph.ParamFilter;

public final class FilterPipeline extends ParamFilter {

    public SaturationBrightnessFilter adjustFilter;

    public FilterPipeline(Context activity, int i, int i2) {
        super();
        adjustFilter = new SaturationBrightnessFilter();
        HighlightFilter highlightFilter = new HighlightFilter();
        BlurNode blurNode = new BlurNode(1, 2.0f);
        CombineNode filterNode = new CombineNode();
        GlowFilter glowFilter = new GlowFilter(activity, i, i2);
        adjustFilter.addTarget(blurNode);
        blurNode.addTarget(filterNode);
        highlightFilter.addTarget(filterNode);
        filterNode.addTarget(glowFilter);
        // The blurred adjust output takes input 0 and the highlight output takes input 1.
        filterNode.setInput(blurNode, 0);
        filterNode.setInput(highlightFilter, 1);
        glowFilter.addTarget(this);

        addInitialFilter(adjustFilter);
        addInitialFilter(highlightFilter);
        addFilter(blurNode);
        addFilter(filterNode);
        setTerminalFilter(glowFilter);
    }

    @Override
    public void setParam(String str, float f) {
        // Every key goes to adjustFilter alone, so the blur, highlight and glow stages keep their
        // construction settings.
        adjustFilter.setParam(str, f);
    }
}
