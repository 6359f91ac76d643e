/*
 * Dispatches touches by kind. Kind 0 goes to BodyShapeEditor.handleTouch and kind 1 to
 * BodyShapeEditor3.onHandleTouch, and both consume the event. Any other kind treats target as a
 * boolean array and sets its first element when a finger lifts.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.BodyShapeEditor3;

public final class MultiTouchListener2 implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public MultiTouchListener2(Object target, int kind) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                ((BodyShapeEditor) this.target).handleTouch(view, event);
                return true;
            case 1:
                ((BodyShapeEditor3) this.target).onHandleTouch(view, event);
                return true;
            default:
                boolean[] released = (boolean[])this.target;
                // Action 1 is ACTION_UP. Returning false lets the view's own touch handling run,
                // so an up arrives here only if that handling took the down.
                if(event.getAction() == 1) {
                    released[0] = true;
                }

                return false;
        }
    }
}
