/*
 * Holds the icon and label views of a single row item, fixed at construction.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViews {
    public final ImageView iconImage;
    public final TextView labelText;

    public ItemViews(LinearLayout rootView, ImageView iconImage, TextView labelText) {
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
