/*
 * Base class for the selectors: each subclass stores the filter it builds here.
 */
package app.filter;

import app.core.Filter;

public abstract class FilterHolder {
	public Filter filter;
}
