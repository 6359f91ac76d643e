package app.core;

import java.util.ArrayList;

import pipeline.TextureSource;

/**
 * Stand-in for the GL image-processing engine's filter group: its input goes to the initial
 * filters and the terminal filter's output goes to its targets. Registration goes under three
 * vocabularies (register*, add*, *Node).
 */
public class ParamFilter extends Filter {
    public final ArrayList<Filter> initialFilters = new ArrayList<>();
    public final ArrayList<Filter> filters = new ArrayList<>();
    public Filter terminalFilter;

    public void registerInitialFilter(Filter filter) {
        initialFilters.add(filter);
        registerFilter(filter);
    }

    public void registerFilter(Filter filter) {
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
    }

    public void registerTerminalFilter(Filter filter) {
        terminalFilter = filter;
        registerFilter(filter);
    }

    public void addInitialFilter(Filter filter) {
        registerInitialFilter(filter);
    }

    public void addParamNode(Filter filter) {
        registerInitialFilter(filter);
    }

    public void addFilter(Filter filter) {
        registerFilter(filter);
    }

    public void addInnerNode(Filter filter) {
        registerFilter(filter);
    }

    public void setTerminalFilter(Filter filter) {
        registerTerminalFilter(filter);
    }

    public void setOutputNode(Filter filter) {
        registerTerminalFilter(filter);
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
