/*
 * Gives a press-and-hold before/after preview. While a finger is down, scaleImage shows
 * sourceBitmap. On release or cancel it goes back to editedBitmap. Moves leave the image as it is,
 * and every event is consumed so the up always arrives.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.BodyShape.BodyShapeEditor;

public final class ImageSwapTouchListener implements View.OnTouchListener {
   public final BodyShapeEditor owner;

   public ImageSwapTouchListener(BodyShapeEditor ownerEditor) {
      this.owner = ownerEditor;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      BodyShapeEditor editor = this.owner;
      int action = event.getAction();
      if(action != MotionEvent.ACTION_DOWN) {
         if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            editor.scaleImage.setImageBitmap(editor.editedBitmap);
         }
      } else {
         editor.scaleImage.setImageBitmap(editor.sourceBitmap);
      }

      return true;
   }
}
