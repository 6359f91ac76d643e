package com.google.android.material.textfield;

import android.graphics.Bitmap;
import android.view.View;

import app.callbacks3.CallbackDispatcher;

import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.BodyShapeTool;
import com.king.desy.xolo.BodyShape.ImageSaver;

/**
 * Merged click handler of the app that the build moved into this package: one instance per
 * screen and kind; onClick casts target to the type its kind expects.
 */
public final class k_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                // Enhance undo: a pending warp is committed, then the step before comes back from
                // tool_<n>.png, or is the photo itself for step 0.
                BodyShapeTool tool = (BodyShapeTool) target;
                tool.commitTool();
                int step = tool.savedToolIndex;
                if (step == tool.toolIndex && step > 0) {
                    int previous = tool.savedToolIndex = step - 1;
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
                if (step == editor.undoIndex && step > 0) {
                    int previous = editor.pendingStep = step - 1;
                    ImageSaver.loadStep(step, previous, editor.activity, new m_2(editor, 2), "tool_" + step + ".png");
                }
                break;
            }
        }
    }
}
