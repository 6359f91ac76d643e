/*
 * Holder whose filter is a ContrastGroup when a context is given, or else an AdjustFilter built
 * with false.
 */
package app.filter;

import android.content.Context;

public final class ImageFilterSet extends FilterHolder {
    public ImageFilterSet(final Context context) {
        this.filter = new ContrastGroup(context);
    }

    public ImageFilterSet() {
        this.filter = new AdjustFilter(false);
    }
}
