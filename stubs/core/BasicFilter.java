package core;

import app.core.BaseFilter;

/**
 * Stand-in for the GL image-processing engine's one-input shader filter.
 */
public class BasicFilter extends BaseFilter {
}
