/*
 * Routes a view's touch events to one of two shape tools picked by flags: 0 goes to
 * BodyShapeTool.onTouch and any other value goes to BodyShapeEditor3.onHandleTouch.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.BodyShape.BodyShapeEditor3;
import com.king.desy.xolo.BodyShape.BodyShapeTool;

public final class DualTouchListener implements View.OnTouchListener {
    public final int flags;

    public final ToolCallback thing;
    public DualTouchListener( ToolCallback thing, int flags) {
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
            default:
                BodyShapeEditor3 editor3 = (BodyShapeEditor3) thing;
                editor3.onHandleTouch(view, motionEvent);

                break;

        }
        // Returning true for every event means the view's own onTouchEvent never sees these
        // touches.
        return true;
    }
}
