/*
 * Resizes the editor's mask strip to a step value. The offset is maskPadding × step / 50, so step
 * 50 uses the full padding. For example, maskPadding 40 with step 25 gives offset 20, baseHeight
 * maskTop − 20 and toolValue maskHeight + 40.
 */
package app.callbacks2;

import android.graphics.Bitmap;

import androidx.appcompat.widget.z0_2;

import com.king.desy.xolo.BodyShape.BodyShapeEditor2;

public final class ScaleUpdateTask implements Runnable {
    public final BodyShapeEditor2 owner;
    public final int step;

    public ScaleUpdateTask(BodyShapeEditor2 ownerEditor, int step) {
        this.owner = ownerEditor;
        this.step = step;
    }

    @Override
    public final void run() {
        BodyShapeEditor2 editor = this.owner;
        int value = this.step;
        int offset = editor.maskPadding * value / 50;
        // Applies only when a non-positive offset still leaves a height of at least twice
        // touchRange, or when a positive offset is no larger than verticalOffset. Otherwise
        // nothing changes, progress included.
        if (offset <= 0 && offset * 2 + editor.maskHeight >= editor.touchRange * 2 || editor.verticalOffset >= offset && offset > 0) {
            editor.toolId = editor.verticalOffset - offset;
            editor.baseHeight = editor.maskTop - offset;
            editor.toolValue = editor.maskHeight + offset * 2;
            editor.maskBitmap.recycle();
            editor.progress = value;
            editor.maskBitmap = null;
            // A height of zero or less leaves maskBitmap null, because createScaledBitmap needs a
            // positive size.
            if (editor.toolValue > 0) {
                editor.maskBitmap = Bitmap.createScaledBitmap(editor.editBitmap, editor.sourceBitmap.getWidth(), editor.toolValue, true);
            }

            editor.activity.runOnUiThread(new z0_2(editor, 4));
        }

    }
}
