/*
 * Holder whose filter is a BrightnessContrastFilter built from the given context.
 */
package app.filter;

import android.content.Context;

public final class FilterGroupWithSketch extends FilterHolder {
    public FilterGroupWithSketch(final Context context) {
        this.filter = new BrightnessContrastFilter(context);
    }
}
