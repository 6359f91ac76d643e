package graph;

/**
 * Stand-in for the GL image-processing engine's filter group (the add* vocabulary).
 */
public class ParamFilter extends app.core.ParamFilter {
}
