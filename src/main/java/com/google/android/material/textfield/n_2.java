/*
 * A Runnable whose kind selects the action. Only kind 1 does anything: it reaches the activity
 * held by the PhotoLayoutListener and calls buildPreviews, which moves the tile views onto the UI
 * thread itself.
 */
package com.google.android.material.textfield;

/**
 * Merged task of the app that the build moved into this package: one instance per caller and
 * kind; run() casts target to the type its kind expects.
 */
public final class n_2 implements Runnable {
    public final Object target;
    public final int kind;

    public n_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // The blur screen is laid out: build its effect tiles.
                ((app.editor.clicks.PhotoLayoutListener) target).activity.buildPreviews();
                break;
        }
    }
}
