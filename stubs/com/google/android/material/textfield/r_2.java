package com.google.android.material.textfield;

import android.view.View;

/**
 * Stand-in for Material's ClearTextEndIconDelegate (the 1.8+ form, written r_2): its end icon
 * clears the text; the icon's alpha is animated by the caller.
 */
public final class r_2 extends t_2 {
    /**
     * Nothing here clears the text; Material's delegate clears it when the icon is clicked.
     */
    public r_2(View endIconView) {
        super(endIconView);
    }
}
