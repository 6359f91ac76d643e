/*
 * Passes every touch on its view to the owning BodyShapeEditor's handleTouch and always returns
 * true, so the editor receives the whole gesture.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.BodyShape.BodyShapeEditor;

public final class OwnerTouchListener implements View.OnTouchListener {
    public final BodyShapeEditor owner;

    public OwnerTouchListener(BodyShapeEditor ownerEditor) {
        this.owner = ownerEditor;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.owner.handleTouch(view, event);
        return true;
    }
}
