package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Stand-in for Material's BottomSheetDragHandleView (newer than the 1.4.0 linked here): a handle
 * inside a bottom sheet; c expands a collapsed sheet or collapses an expanded one.
 */
public class BottomSheetDragHandleView extends AppCompatImageView {
    public BottomSheetDragHandleView(Context context) {
        this(context, null);
    }

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> c());
    }

    /** Returns whether a bottom sheet around the handle changed its state. */
    public boolean c() {
        View sheet = this;
        for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
                BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return true;
                } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return true;
                }
                return false;
            }
            sheet = (View) parent;
        }
        return false;
    }
}
