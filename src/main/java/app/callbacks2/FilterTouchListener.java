/*
 * Passes every touch on its view to the owning BodyShapeEditor3's onHandleTouch and returns true,
 * so the view keeps receiving the rest of each gesture.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.BodyShape.BodyShapeEditor3;

public final class FilterTouchListener implements View.OnTouchListener {
   public final BodyShapeEditor3 owner;

   public FilterTouchListener(BodyShapeEditor3 ownerEditor) {
      this.owner = ownerEditor;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      BodyShapeEditor3 editor = this.owner;
      editor.onHandleTouch(view, event);
      return true;
   }
}
