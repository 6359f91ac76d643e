/*
 * Dispatches touches by flags: 0 forwards them to BodyShapeTool and 1 to
 * BodyShapeEditor.handleTouch. Any other value runs a press-and-hold before/after comparison on
 * BodyShapeEditor3.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.BodyShapeEditor3;
import com.king.desy.xolo.BodyShape.BodyShapeTool;

public final class FeedbackTouchListener implements View.OnTouchListener {
    public final int flags;

    public final ToolCallback thing;
    public FeedbackTouchListener( ToolCallback thing, int flags) {
        this.flags = flags;
        this.thing = thing;
    }



    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        switch (flags) {
            case 0:
                BodyShapeTool bodyShapeTool = (BodyShapeTool) thing;
                bodyShapeTool.onTouch(view, motionEvent);
                break;
            case 1:
                BodyShapeEditor editor = (BodyShapeEditor) thing;
                editor.handleTouch(view, motionEvent);

                break;
            default:
                BodyShapeEditor3 editor3 = (BodyShapeEditor3) thing;
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN, so holding a finger shows sourceBitmap. UP (1) or
                // CANCEL (3) puts workingBitmap back, and MOVE leaves the image as it is.
                if(action == 0) {
                    editor3.previewImage.setImageBitmap(editor3.sourceBitmap);
                } else if (action == 1 || action == 3) {
                    editor3.previewImage.setImageBitmap(editor3.workingBitmap);
                }
                break;

        }
        // Every event is consumed. Consuming the DOWN keeps the later UP or CANCEL coming to this
        // listener in the comparison case.
        return true;
    }

}
