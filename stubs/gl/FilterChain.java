package gl;

import java.util.ArrayList;

/**
 * Stand-in for the GL image-processing engine's chain of programs: updateFilters takes the list as
 * the one that is drawn.
 */
public class FilterChain {
    public final ArrayList<GlProgram> filters = new ArrayList<>();
    public final ArrayList<GlProgram> activeFilters = new ArrayList<>();

    public void updateFilters() {
        activeFilters.clear();
        activeFilters.addAll(filters);
    }
}
