package core;

/**
 * Stand-in for the GL image-processing engine's filter group (the register* vocabulary).
 */
public class ParamFilter extends app.core.ParamFilter {
}
