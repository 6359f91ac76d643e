package com.google.android.material.sidesheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Material's SideSheetBehavior (Material 1.8+): n the sheet view, s sets the state,
 * which shows the sheet (STATE_EXPANDED) or hides it (STATE_HIDDEN).
 */
public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public WeakReference<V> n;
    private int state = STATE_HIDDEN;

    public SideSheetBehavior() {
    }

    public SideSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (n == null) {
            n = new WeakReference<>(child);
        }
        parent.onLayoutChild(child, layoutDirection);
        child.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        return true;
    }

    /**
     * A state change here flips visibility at once with no slide, and any state but STATE_HIDDEN
     * shows the sheet; Material's behavior settles the sheet into place.
     */
    public void s(int newState) {
        state = newState;
        V view = n == null ? null : n.get();
        if (view != null) {
            view.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        }
    }
}
