/*
 * Handles touches for five shape screens chosen by flags. Three cases forward the event to their
 * tool's own handler. The other two swap the displayed bitmap while a finger is down, so the user
 * can compare it with the stored version.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.BodyShape.BodyShapeBrush;
import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.BodyShapeEditor2;
import com.king.desy.xolo.BodyShape.BodyShapeEditor3;
import com.king.desy.xolo.BodyShape.BodyShapeTool;


public final class MultiTouchListener implements View.OnTouchListener {
    public final int flags;

    public final ToolCallback thing;
    public MultiTouchListener( ToolCallback thing, int flags) {
        this.flags = flags;
        this.thing = thing;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (flags) {
            case 0:

                BodyShapeTool bodyShapeTool1 = (BodyShapeTool) thing;
                bodyShapeTool1.onTouch(view, motionEvent);

                break;
            case 1:
                BodyShapeEditor editor = (BodyShapeEditor) thing;
                editor.handleTouch(view, motionEvent);

                break;
            case 2:
                BodyShapeBrush brush = (BodyShapeBrush) thing;
                int action = motionEvent.getAction();
                // On the brush screen, pressing (0) shows bitmap and releasing or cancelling (1 or
                // 3) shows sourceBitmap. MOVE changes nothing.
                if(action == 0) {
                    brush.scaleImage.setImageBitmap(brush.bitmap);
                } else if (action == 1 || action == 3) {
                    brush.scaleImage.setImageBitmap(brush.sourceBitmap);
                }

                break;
            case 3:
                BodyShapeEditor2 editor21 = (BodyShapeEditor2) thing;

                // While the finger is down, backupBitmap is shown, the touch interface is removed,
                // the arc seek bar is disabled and the mask is hidden, so nothing can be edited
                // during the comparison. Release or cancel restores workBitmap and turns all three
                // back on.
                if ( motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    editor21.scaleImage.setImageBitmap(editor21.backupBitmap);
                    editor21.scaleImage.setOnTouchInterface(null);
                    editor21.arcSeekBar.setEnabled(false);
                    editor21.maskLayout.setVisibility(View.INVISIBLE);

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL ) {
                    editor21.scaleImage.setImageBitmap(editor21.workBitmap);
                    // A fresh touch callback is attached on each release.
                    editor21.scaleImage.setOnTouchInterface(new app.photo.edit.ActivityCallbacks(editor21, 1));
                    editor21.arcSeekBar.setEnabled(true);
                    editor21.maskLayout.setVisibility(View.VISIBLE);
                }

                break;
            default:
                BodyShapeEditor3 editor3 = (BodyShapeEditor3) thing;
                editor3.onHandleTouch(view, motionEvent);
                break;
        }
        // Every event is consumed, so the view's own touch handling never runs.
        return true;
    }
}
