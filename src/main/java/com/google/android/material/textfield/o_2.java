/*
 * Touch handler that casts target to FilterActivty whatever the mode, and consumes every event it
 * sees so the release always reaches it.
 */
package com.google.android.material.textfield;

import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Filter.FilterActivty;

/**
 * Touch dispatcher; mode 1 is the filter screen's compare button: while held, the overlay is
 * hidden so the original shows, and on release the opacity bar's alpha comes back.
 */
public final class o_2 implements View.OnTouchListener {
    public final Object target;
    public final int mode;

    public o_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FilterActivty activity = (FilterActivty) target;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.previewView.paint.setAlpha(0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The bar's progress is used directly as the paint alpha, which Paint takes in the
            // range 0 to 255.
            activity.previewView.paint.setAlpha(activity.binding.sbFilter.getProgress());
        }
        activity.previewView.invalidate();
        // Returning false on the press would stop the later events of the gesture from arriving,
        // which would leave the overlay hidden.
        return true;
    }
}
