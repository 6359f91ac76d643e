/*
 * One click listener serves many screens: the constructor stores a target and an action code, and
 * onClick casts the target to the class that code expects and runs that screen's step. Codes 1, 2,
 * 3 and 12 step forward through stored edit histories. Codes 8, 9 and 11 hand a bitmap to
 * EraseActivity through static AppConfig fields before starting it for a result. Code 14 and the
 * default branch draw the editor view into a bitmap, pass it back through AppConfig.bitmapE and
 * finish. The target's runtime class must match the code, since the cast only happens at click
 * time.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import color.photo.cropview.CropImageView;

import app.startup.AppConfig;

import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.BodyShape.BodyShapeBrush;
import com.king.desy.xolo.BodyShape.BodyShapeEditor2;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Crop.CropperActivity;
import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Download.CreationActivity;
import com.king.desy.xolo.Effect.Motion.MotionActivity;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.Splash.SplashEffectActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Main.MainActivity;
import com.king.desy.xolo.Main.PhotoActivity;
import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Ratio.RatioActivity;
import com.king.desy.xolo.Stories.StoriesActivity;
import com.king.desy.xolo.Text.TextActivity;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick: 0 through 15 each have a case, and any other value falls to
    * the TextActivity branch.
    */
   public final int action;
   /**
    * Screen, dialog or editor the action runs on; its class must be the one cast to in the branch
    * chosen by action.
    */
   public final Object target;

   public ActionClickListener(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         // Leaves the button row for the tool row: the column and button rows are hidden, the row
         // bar, title and tool icon are shown, and the current tool, if any, is made active again.
         BodyMainActivity bodyActivity = (BodyMainActivity)this.target;
         if(bodyActivity.binding.columnLinear.getVisibility() == View.VISIBLE) {
            bodyActivity.binding.columnLinear.setVisibility(View.GONE);
         }

         bodyActivity.binding.buttonLinear.setVisibility(View.GONE);
         bodyActivity.binding.rowLinear.setVisibility(View.VISIBLE);
         bodyActivity.binding.titleText.setVisibility(View.VISIBLE);
         bodyActivity.binding.toolImage.setVisibility(View.VISIBLE);
         if(bodyActivity.currentTool != null) {
            bodyActivity.currentTool.setActive(true);
         }
         break;
      case 1:
         BodyShapeBrush brush = (BodyShapeBrush)this.target;
         // redo the next stored brush step
         if(brush.undoIndex + 1 < brush.undoStack.size()) {
            // undoIndex marks the last applied step, so a redo exists only while a later entry is
            // stored; with 3 entries and index 1, the index becomes 2 and entry 2 is replayed.
            int nextIndex = ++brush.undoIndex;
            BodyShapeBrush.BrushStep step = (BodyShapeBrush.BrushStep)brush.undoStack.get(nextIndex);
            // Replays the stored step over the same column and row bounds with the delta it was
            // recorded with.
            brush.applyBrushMesh(step.minCol, step.minRow, step.maxCol, step.maxRow, step.delta, 1);
         }
         break;
      case 2:
         BodyShapeEditor2 shapeEditor = (BodyShapeEditor2)this.target;
         // Redo needs both counters equal and currentStep below lastStep; when pendingSave is set,
         // the click calls saveStep instead of replaying history.
         int currentStep = shapeEditor.currentStep;
         int stepIndex = shapeEditor.stepIndex;
         // redo the next stored stretch step
         if(currentStep == stepIndex && currentStep < shapeEditor.lastStep) {
            if(!shapeEditor.pendingSave) {
               BodyShapeEditor2.HistoryEntry entry = (BodyShapeEditor2.HistoryEntry)shapeEditor.history.get(stepIndex);
               Bitmap topPart;
               // The strip above the band runs from row toolId to baseHeight; when baseHeight is
               // not above toolId it has no rows, so no top bitmap is made.
               if(entry.baseHeight > entry.toolId) {
                  topPart = Bitmap.createBitmap(shapeEditor.workBitmap, 0, entry.toolId, shapeEditor.sourceBitmap.getWidth(), entry.baseHeight - entry.toolId);
               } else {
                  topPart = null;
               }

               // The band being stretched: toolValue rows starting at baseHeight, full source
               // width.
               Bitmap middlePart = Bitmap.createBitmap(shapeEditor.workBitmap, 0, entry.baseHeight, shapeEditor.sourceBitmap.getWidth(), entry.toolValue);
               Bitmap bottomPart;
               // Rows left under the band, less toolId; with height 1000, baseHeight 300,
               // toolValue 200 and toolId 50, that is 450 rows taken from row 500.
               if(shapeEditor.workBitmap.getHeight() - entry.baseHeight - entry.toolValue - entry.toolId > 0) {
                  bottomPart = Bitmap.createBitmap(shapeEditor.workBitmap, 0, entry.baseHeight + entry.toolValue, shapeEditor.sourceBitmap.getWidth(),
                        shapeEditor.workBitmap.getHeight() - entry.baseHeight - entry.toolValue - entry.toolId);
               } else {
                  bottomPart = null;
               }

               // The band is rescaled to toolValue minus twice (verticalPadding - toolId); with
               // toolValue 200, verticalPadding 80 and toolId 50 it becomes 140 rows, 30 fewer at
               // each edge.
               Bitmap scaledPart = Bitmap.createScaledBitmap(middlePart, shapeEditor.sourceBitmap.getWidth(), entry.toolValue - (entry.verticalPadding - entry.toolId) * 2, true);
               middlePart.recycle();
               shapeEditor.verticalOffset = entry.verticalPadding;
               // In the same example maskTop is 300 + 30 = 330 and maskHeight is 140, so the mask
               // tracks where the rescaled band lands.
               shapeEditor.maskTop = entry.baseHeight + (entry.verticalPadding - entry.toolId);
               shapeEditor.maskHeight = entry.toolValue - (entry.verticalPadding - entry.toolId) * 2;
               // The whole canvas is cleared to transparent first, so nothing from the previous
               // layout shows between or under the redrawn strips.
               shapeEditor.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
               if(topPart != null) {
                  // The top strip is drawn at y = verticalPadding, not at 0, and recycled right
                  // after since it is not used again.
                  shapeEditor.canvas.drawBitmap(topPart, 0.0F, entry.verticalPadding, null);
                  topPart.recycle();
               }

               // The band goes at maskTop and the bottom strip at maskTop + maskHeight, so the
               // three pieces stack with no gap.
               shapeEditor.canvas.drawBitmap(scaledPart, 0.0F, shapeEditor.maskTop, null);
               scaledPart.recycle();
               if(bottomPart != null) {
                  shapeEditor.canvas.drawBitmap(bottomPart, 0.0F, shapeEditor.maskTop + shapeEditor.maskHeight, null);
                  bottomPart.recycle();
               }

               shapeEditor.scaleImage.invalidate();
               // Both counters advance together, keeping them equal as the guard above requires
               // for the next redo.
               shapeEditor.stepIndex += 1;
               shapeEditor.currentStep += 1;
               // Converts image rows to view pixels: maskTop times the view's minimum scale plus
               // offsetY, moved up by handleHalfHeight.
               shapeEditor.maskLayout.setTranslationY(shapeEditor.offsetY + shapeEditor.maskTop * shapeEditor.scaleImage.getCalculatedMinScale() - shapeEditor.handleHalfHeight);
               ViewGroup.LayoutParams maskParams = shapeEditor.heightMask.getLayoutParams();
               // The mask height uses the same scale, truncated to int; requestLayout then applies
               // the new height.
               maskParams.height = (int)(shapeEditor.maskHeight * shapeEditor.scaleImage.getCalculatedMinScale());
               shapeEditor.heightMask.requestLayout();
            } else {
               shapeEditor.saveStep();
            }
         }
         break;
      case 3:
         CollageEditorActivity collageActivity = (CollageEditorActivity)this.target;
         PhotoEditorView collageEditorView = collageActivity.binding.photoEditorView;
         // historyIndex and history are static on PhotoEditorView, so the collage and
         // editor screens share one history.
         int collageNextIndex = PhotoEditorView.historyIndex + 1;
         ArrayList collageHistory = PhotoEditorView.history;
         // redo to the next bitmap in the history
         if(collageNextIndex < collageHistory.size()) {
            // historyIndex is incremented before the read, so the bitmap shown is the entry at
            // collageNextIndex, and it also becomes the activity's currentBitmap.
            PhotoEditorView.setImageSourceUndoRedo(collageActivity.currentBitmap = (Bitmap)collageHistory.get(++PhotoEditorView.historyIndex));
            // gray out redo once the last entry is reached
            if(collageNextIndex == collageHistory.size() - 1) {
               collageActivity.binding.redoButton.setColorFilter(collageActivity.getResources().getColor(R.color.blackgray));
               collageActivity.binding.undoButton.setColorFilter(collageActivity.getResources().getColor(R.color.black));
            } else {
               collageActivity.binding.redoButton.setColorFilter(collageActivity.getResources().getColor(R.color.black));
               collageActivity.binding.undoButton.setColorFilter(collageActivity.getResources().getColor(R.color.black));
            }
         }
         break;
      case 4:
         CropperActivity cropperActivity = (CropperActivity)this.target;
         CropImageView cropImageView = cropperActivity.binding.cropImageView;
         // XOR with true toggles the flip, and the image is laid out again at the view's current
         // size so the change is shown.
         cropImageView.flipped ^= true;
         cropImageView.applyImageLayout(cropImageView.getWidth(), cropperActivity.binding.cropImageView.getHeight(), true, false);
         break;
      case 5:
         ((EraseActivity)this.target).onClick(view);
         break;
      case 6:
         ((RemoveActivity)this.target).onClick(view);
         break;
      case 7:
         ((Dialog)this.target).dismiss();
         break;
      case 8:
         MotionActivity motionActivity = (MotionActivity)this.target;
         // counter and eraseBitmap are static and read by the erase screen, so they are set before
         // the intent starts; the result comes back under request code 1024.
         AppConfig.counter = 14;
         AppConfig.eraseBitmap = motionActivity.cutoutBitmap;
         Intent motionIntent = new Intent(motionActivity, EraseActivity.class);
         motionIntent.putExtra("iFrom", false);
         motionActivity.startActivityForResult(motionIntent, 1024);
         break;
      case 9:
         PatternActivity patternActivity = (PatternActivity)this.target;
         AppConfig.counter = 12;
         AppConfig.eraseBitmap = patternActivity.currentBitmap;
         Intent patternIntent = new Intent(patternActivity, EraseActivity.class);
         // Unlike the motion and exposure branches, "iFrom" carries the pattern screen's own
         // fromIntent instead of false.
         patternIntent.putExtra("iFrom", patternActivity.fromIntent);
         patternActivity.startActivityForResult(patternIntent, 1024);
         break;
      case 10:
         SplashEffectActivity splashActivity = (SplashEffectActivity)this.target;
         // The close button behaves exactly like the system back button on this screen.
         splashActivity.onBackPressed();
         break;
      case 11:
         ExposureActivity exposureActivity = (ExposureActivity)this.target;
         AppConfig.counter = 3;
         AppConfig.eraseBitmap = exposureActivity.bitmap;
         Intent exposureIntent = new Intent(exposureActivity, EraseActivity.class);
         exposureIntent.putExtra("iFrom", false);
         exposureActivity.startActivityForResult(exposureIntent, 1024);
         break;
      case 12:
         EditorNextActivity editorActivity = (EditorNextActivity)this.target;
         PhotoEditorView editorView = editorActivity.binding.editorView;
         int editorNextIndex = PhotoEditorView.historyIndex + 1;
         ArrayList editorHistory = PhotoEditorView.history;
         // redo to the next bitmap in the history
         if(editorNextIndex < editorHistory.size()) {
            PhotoEditorView.setImageSourceUndoRedo(editorActivity.currentBitmap = (Bitmap)editorHistory.get(++PhotoEditorView.historyIndex));
            // gray out redo once the last entry is reached
            if(editorNextIndex == editorHistory.size() - 1) {
               editorActivity.binding.redoButton.setColorFilter(editorActivity.getColor(R.color.blackgray));
               editorActivity.binding.undoButton.setColorFilter(editorActivity.getColor(R.color.black));
            } else {
               editorActivity.binding.redoButton.setColorFilter(editorActivity.getColor(R.color.black));
               editorActivity.binding.undoButton.setColorFilter(editorActivity.getColor(R.color.black));
            }
         }
         break;
      case 13:
         MainActivity mainActivity = (MainActivity)this.target;
         // With permissions granted the creations screen opens; otherwise they are requested under
         // permissionRequestCode, and this click opens nothing further.
         if(mainActivity.hasPermissions(mainActivity.getPermissions())) {
            mainActivity.startActivity(new Intent(mainActivity, CreationActivity.class));
         } else {
            int requestCode = mainActivity.permissionRequestCode;
            androidx.core.app.ActivityCompat.requestPermissions(mainActivity, mainActivity.getPermissions(), requestCode);
         }
         break;
      case 14:
         RatioActivity ratioActivity = (RatioActivity)this.target;
         // With the detail panel open, the click only closes it and restores the options panel,
         // top bar and detail bar state; the editor view is captured only when the panel is
         // closed.
         if(ratioActivity.binding.detailPanel.getVisibility() == View.VISIBLE) {
            ratioActivity.binding.detailBar.setVisibility(View.GONE);
            ratioActivity.binding.optionsPanel.setVisibility(View.VISIBLE);
            ratioActivity.binding.topBar.setVisibility(View.VISIBLE);
            ratioActivity.binding.detailPanel.setVisibility(View.GONE);
         } else {
            // Draws the editor view at its current on-screen size into a new ARGB_8888 bitmap,
            // which the caller receives through AppConfig.bitmapE, then returns RESULT_OK (-1)
            // with the "done" extra and finishes.
            Bitmap ratioBitmap = Bitmap.createBitmap(ratioActivity.binding.photoEditorView.getWidth(), ratioActivity.binding.photoEditorView.getHeight(),
                  Bitmap.Config.ARGB_8888);
            Canvas ratioCanvas = new Canvas(ratioBitmap);
            ratioActivity.binding.photoEditorView.draw(ratioCanvas);
            AppConfig.bitmapE = ratioBitmap;
            Intent ratioIntent = new Intent(ratioActivity, EditorNextActivity.class);
            ratioIntent.putExtra("done", "done");
            ratioActivity.setResult(-1, ratioIntent);
            ratioActivity.finish();
         }
         break;
      case 15:
         StoriesActivity storiesActivity = (StoriesActivity)this.target;
         Intent storiesIntent = new Intent(storiesActivity, PhotoActivity.class);
         // storyType picks the value passed on through AppConfig.counter: types 0 to 5 give 7 to
         // 12, type 6 gives 18, and types 7 to 9 give 13 to 15.
         switch(storiesActivity.storyType) {
         case 0:
            AppConfig.counter = 7;
            break;
         case 1:
            AppConfig.counter = 8;
            break;
         case 2:
            AppConfig.counter = 9;
            break;
         case 3:
            AppConfig.counter = 10;
            break;
         case 4:
            AppConfig.counter = 11;
            break;
         case 5:
            AppConfig.counter = 12;
            break;
         case 6:
            AppConfig.counter = 18;
            break;
         case 7:
            AppConfig.counter = 13;
            break;
         case 8:
            AppConfig.counter = 14;
            break;
         case 9:
            AppConfig.counter = 15;
            break;
         default:
            storiesIntent = null;
         }

         // The stories screen finishes after starting the next one, so it is not left behind on
         // the back stack.
         storiesActivity.startActivity(storiesIntent);
         storiesActivity.finish();
         break;
      default:
         TextActivity textActivity = (TextActivity)this.target;
         // Same capture-and-return path as the ratio screen, except the handled sticker is set to
         // null before the view is drawn into the bitmap.
         textActivity.binding.photoEditorView.setHandlingSticker(null);
         Bitmap textBitmap = Bitmap.createBitmap(textActivity.binding.photoEditorView.getWidth(), textActivity.binding.photoEditorView.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas textCanvas = new Canvas(textBitmap);
         textActivity.binding.photoEditorView.draw(textCanvas);
         AppConfig.bitmapE = textBitmap;
         Intent textIntent = new Intent(textActivity, EditorNextActivity.class);
         textIntent.putExtra("done", "done");
         textActivity.setResult(-1, textIntent);
         textActivity.finish();
      }

   }
}
