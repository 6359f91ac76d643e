/*
 * Forwards touches to a tool chosen by kind. Kind 0 casts target to BodyShapeTool and any other
 * value to BodyShapeEditor, and both paths consume the event. target is declared as ToolCallback,
 * so it must also be the concrete class that its kind expects, or the cast fails on the first
 * touch.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.BodyShapeTool;

public final class TouchDispatcher implements View.OnTouchListener {

    public final int kind;
    public final ToolCallback target;

    public TouchDispatcher(ToolCallback brushListener, int i) {
        this.kind=i;
        this.target=brushListener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                ((BodyShapeTool) this.target).onTouch(view, motionEvent);
                return true;
            default:
                BodyShapeEditor ownerEditor = (BodyShapeEditor) this.target;
                ownerEditor.handleTouch(view, motionEvent);
                return true;
        }
    }
}
