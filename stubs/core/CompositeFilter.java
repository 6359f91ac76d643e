package core;

import java.util.ArrayList;

import app.core.Filter;
import pipeline.TextureSource;

/**
 * Stand-in for the GL image-processing engine's composite filter: its input goes to the initial
 * filters, and its own shader runs over the terminal filter's output.
 */
public class CompositeFilter extends TexelFilter {
    public final ArrayList<Filter> initialFilters = new ArrayList<>();
    public final ArrayList<Filter> filters = new ArrayList<>();
    public final ArrayList<Filter> inputFilters = new ArrayList<>();
    public Filter terminalFilter;

    public void registerTerminalFilter(Filter filter) {
        terminalFilter = filter;
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
    }

    @Override
    public void newTextureReady(int texture, TextureSource source, boolean newData) {
        if (source == terminalFilter) {
            super.newTextureReady(texture, source, newData);
            return;
        }
        for (Filter filter : initialFilters) {
            filter.newTextureReady(texture, source, newData);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (Filter filter : filters) {
            filter.destroy();
        }
    }
}
