/*
 * Chooses touch behaviour by kind. Kind 0 forwards to BodyShapeEditor3. Kind 1 switches an overlay
 * preview on OverlayActivity. Any other value switches the before/after image on
 * EditorNextActivity. Kind 1 and the default show the unedited image while pressed and the edited
 * result on release. They return false for every other action, including ACTION_CANCEL, so a
 * cancelled press leaves the original on screen.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import app.preview.ImagePreviewView;
import app.startup.AppConfig;

import com.king.desy.xolo.BodyShape.BodyShapeEditor3;
import com.king.desy.xolo.Effect.Overlay.OverlayActivity;
import com.king.desy.xolo.Main.EditorNextActivity;

public final class ModeTouchListener implements View.OnTouchListener {
   public final int kind;
   public final Object target;

   public ModeTouchListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      switch(this.kind) {
         case 0: {
            BodyShapeEditor3 editor = (BodyShapeEditor3)this.target;
            editor.onHandleTouch(v, event);
            return true;
         }
         case 1: {
            OverlayActivity activity = (OverlayActivity)this.target;
            int currentIndex = OverlayActivity.currentIndex;
            int action = event.getAction();
            // Pressing puts originalBitmap in place with alpha 0 and no xfermode. Releasing
            // restores overlayBitmap with blendAlpha and the LIGHTEN blend.
            if(action != MotionEvent.ACTION_DOWN) {
               if(action != MotionEvent.ACTION_UP) {
                  return false;
               }

               // The LIGHTEN xfermode is created on the first release and reused after that.
               if(activity.xfermode == null) {
                  activity.xfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
               }

               ImagePreviewView preview = activity.previewView;
               Bitmap overlay = activity.overlayBitmap;
               int alpha = activity.blendAlpha;
               PorterDuffXfermode xfermode = activity.xfermode;
               preview.overlay = overlay;
               preview.paint.setAlpha(alpha);
               preview.paint.setXfermode(xfermode);
               preview.invalidate();
            } else {
               ImagePreviewView preview = activity.previewView;
               Bitmap original = activity.originalBitmap;
               preview.overlay = original;
               preview.paint.setAlpha(0);
               preview.paint.setXfermode(null);
               preview.invalidate();
            }

            return true;
         }
         default: {
            EditorNextActivity activity = (EditorNextActivity)this.target;
            int currentIndex = EditorNextActivity.currentIndex;
            int action = event.getAction();
            // Down shows originalBitmap. Up shows currentBitmap, or AppConfig.bitmapE when
            // there is none. Other actions return false.
            if(action != MotionEvent.ACTION_DOWN) {
               if(action != MotionEvent.ACTION_UP) {
                  return false;
               }

               if(activity.currentBitmap != null) {
                  activity.binding.editorView.setImageSource1(activity.currentBitmap);
               } else {
                  // AppConfig.bitmapE holds the layout capture made by ClickDispatcher's kind 10.
                  activity.binding.editorView.setImageSource1(AppConfig.bitmapE);
               }
            } else {
               activity.binding.editorView.setImageSource1(activity.originalBitmap);
            }

            return true;
         }
      }
   }
}
