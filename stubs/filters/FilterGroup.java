package filters;

import java.util.ArrayList;

/**
 * Stand-in for the GPU image-adjustment engine's group of filters applied in turn.
 */
public class FilterGroup extends BaseFilter {
    public ArrayList<BaseFilter> filters = new ArrayList<>();

    public void addFilter(BaseFilter filter) {
        filters.add(filter);
    }
}
