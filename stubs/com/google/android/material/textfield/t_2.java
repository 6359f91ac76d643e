package com.google.android.material.textfield;

import android.view.View;

/**
 * Stand-in for Material's EndIconDelegate (the 1.8+ form, written t_2): d is the end icon view it
 * drives.
 */
public abstract class t_2 {
    public final View d;

    protected t_2(View endIconView) {
        this.d = endIconView;
    }
}
