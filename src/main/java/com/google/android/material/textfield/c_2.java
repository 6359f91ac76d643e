/*
 * A single click listener serves several screens, chosen by the kind given at construction; a kind
 * without a case does nothing.
 */
package com.google.android.material.textfield;

import android.view.View;

import app.editor.core.ActionDispatcher;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Sketch.SketchActivity;

import common.SaveImageTask;

/**
 * Merged click handler of the app that the build moved into this package: one instance per
 * screen and kind; onClick casts target to the type its kind expects.
 */
public final class c_2 implements View.OnClickListener {
    /**
     * Cast on every click, so a kind paired with the wrong target makes onClick throw
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                // Collage share: the collage is drawn without its selection, saved, and the share
                // screen opens on the file (ActionDispatcher.onShareReady).
                CollageActivity activity = (CollageActivity) target;
                // Both calls come before ScreenShort, so the capture shows the save state and the
                // watermark.
                activity.binding.puzzleView.setSave(true);
                activity.watermarkHelper.show();
                new SaveImageTask(activity, activity.ScreenShort(activity.binding.canvasFrame), new ActionDispatcher(activity, 0));
                break;
            }
            // Kinds 8 and 13 send the click through each screen's onBackPressed, so that method's
            // own back handling still applies.
            case 8:
                ((DripActivity) target).onBackPressed();
                break;
            case 13:
                ((SketchActivity) target).onBackPressed();
                break;
        }
    }
}
