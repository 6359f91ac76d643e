/*
 * Finds the Pro screen's three views once in a root inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.king.desy.xolo.R;

/**
 * The Pro screen's price line and its buy and close buttons.
 */
public final class ProViews {
    public final View root;
    public final TextView infoText;
    public final TextView buy;
    public final View close;

    /**
     * close is typed View, so any view with that id fits. An absent id leaves the field null.
     */
    public ProViews(View root) {
        this.root = root;
        this.infoText = root.findViewById(R.id.infoText);
        this.buy = root.findViewById(R.id.buy);
        this.close = root.findViewById(R.id.close);
    }
}
