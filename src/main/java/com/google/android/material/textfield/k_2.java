/*
 * Handles finishing the drip screen and stepping back in two warp tools, chosen by kind. Both undo
 * cases follow one pattern. They commit any pending warp, act only when the tracked step equals
 * the current one and is above 0, lower that step by one, then bring back an earlier frame through
 * ImageSaver.loadStep or directly.
 */
package com.google.android.material.textfield;

import android.graphics.Bitmap;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;

import app.startup.AppConfig;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Main.EditorNextActivity;

import app.callbacks3.CallbackDispatcher;

import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.BodyShapeTool;
import com.king.desy.xolo.BodyShape.ImageSaver;

/**
 * Merged click handler of the app that the build moved into this package: one instance per
 * screen and kind; onClick casts target to the type its kind expects.
 */
public final class k_2 implements View.OnClickListener {
    /**
     * Cast according to kind on each click.
     */
    public final Object target;
    public final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                // Drip done: the drip panel is captured into the hand-off slot and the caller gets
                // RESULT_OK; opened from outside the editor, the editor starts with it.
                DripActivity activity = (DripActivity) target;
                // Captures the panel at its on-screen size in view pixels, not at the bitmap's
                // size.
                Bitmap result = Bitmap.createBitmap(activity.binding.panelFrame.getWidth(), activity.binding.panelFrame.getHeight(), Bitmap.Config.ARGB_8888);
                activity.binding.panelFrame.draw(new Canvas(result));
                // The bitmap goes into a static field rather than the intent, which carries only
                // the done flag.
                AppConfig.bitmapE = result;
                Intent intent = new Intent(activity, EditorNextActivity.class);
                intent.putExtra("done", "done");
                activity.setResult(Activity.RESULT_OK, intent);
                // The same intent serves as the result and, when fromIntent is set, also starts
                // EditorNextActivity.
                if (activity.fromIntent) {
                    activity.startActivity(intent);
                }
                activity.finish();
                break;
            }
            case 3: {
                // Enhance undo: a pending warp is committed, then the step before comes back from
                // tool_<n>.png, or is the photo itself for step 0.
                BodyShapeTool tool = (BodyShapeTool) target;
                tool.commitTool();
                int step = tool.savedToolIndex;
                // Acts only when savedToolIndex has caught up with toolIndex and is above 0;
                // otherwise the click does nothing. For example, both at 3 gives previous 2 and
                // loads tool_2.png.
                if (step == tool.toolIndex && step > 0) {
                    int previous = tool.savedToolIndex = step - 1;
                    // Step 0 has no file, so a mutable copy of originalBitmap is used and the
                    // original stays untouched.
                    if (previous == 0) {
                        tool.applyFrame(tool.originalBitmap.copy(Bitmap.Config.ARGB_8888, true), step, previous);
                    } else {
                        ImageSaver.loadStep(step, previous, tool.activity, new CallbackDispatcher(tool, 3), "tool_" + previous + ".png");
                    }
                }
                break;
            }
            case 4: {
                // Hips undo: a pending warp is committed, then the region of the step being undone
                // comes back from tool_<n>.png.
                BodyShapeEditor editor = (BodyShapeEditor) target;
                editor.commitTool();
                int step = editor.pendingStep;
                // The same guard as above, using pendingStep and undoIndex.
                if (step == editor.undoIndex && step > 0) {
                    int previous = editor.pendingStep = step - 1;
                    // Unlike the Enhance case, this loads the file of the step being undone rather
                    // than the previous one: step 3 reads tool_3.png while pendingStep becomes 2.
                    ImageSaver.loadStep(step, previous, editor.activity, new m_2(editor, 2), "tool_" + step + ".png");
                }
                break;
            }
        }
    }
}
