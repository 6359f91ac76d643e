/*
 * Handles press-and-hold previews on screens chosen by flags, swapping the shown bitmap on
 * ACTION_DOWN and swapping it back on release. Flags 2 differs: it uses any touch to slide away an
 * open tools panel. Case 1 and the default return false for actions they don't handle, which lets
 * the view process those itself.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.BodyShape.BodyShapeTool;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.desy.DesyActivity;

import app.startup.AppConfig;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final int flags;

    public final Object thing;
    public PreviewTouchListener( Object thing, int flags) {
        this.flags = flags;
        this.thing = thing;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {


        switch (this.flags) {
            case 0:
                BodyShapeTool bodyShapeTool = (BodyShapeTool) thing;
                int action = motionEvent.getAction();
                // Down shows originalBitmap and UP or CANCEL shows workBitmap, so holding compares
                // before and after. Other actions leave the image alone and still return true.
                if(action == 0) {
                    bodyShapeTool.scaleImage.setImageBitmap(bodyShapeTool.originalBitmap);
                } else if (action == 1 || action == 3) {
                    bodyShapeTool.scaleImage.setImageBitmap(bodyShapeTool.workBitmap);
                }
                break;
            case 1:
                CollageEditorActivity ce = (CollageEditorActivity) thing;
                int action2 = motionEvent.getAction();
                // Down shows previewBitmap. Up shows currentBitmap, or AppConfig.bitmapE when that
                // is null. Any other action, including MOVE and CANCEL, returns false.
                if (action2 == MotionEvent.ACTION_DOWN) {

                    ce.binding.photoEditorView.setImageSource1(ce.previewBitmap);
                } else {
                    if (action2 != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    // When currentBitmap is null, the shared AppConfig.bitmapE stands in. That is
                    // the slot the collage screens fill before handing over.
                    if (ce.currentBitmap != null) {
                        ce.binding.photoEditorView.setImageSource1(ce.currentBitmap);
                    }
                    else{
                        ce.binding.photoEditorView.setImageSource1(AppConfig.bitmapE);
                    }
                }
                break;
            case 2:
                // Any action, MOVE included, slides the tools panel down while it is still
                // visible. The event is consumed whether or not the panel was open.
                if (((EditorNextActivity) thing).binding.toolsPanel.getVisibility() == View.VISIBLE) {
                    ((EditorNextActivity) thing).slideDown(((EditorNextActivity) thing).binding.toolsPanel);
                }
                return true;

            default:
                DesyActivity desyActivity = (DesyActivity) thing;
                // Down shows editBitmap and up shows previewBitmap. Other actions return false.
                if (motionEvent.getAction() == 0) {
                    desyActivity.binding.previewImage.setImageBitmap(desyActivity.editBitmap);
                } else {
                    if (motionEvent.getAction() != 1) {
                        return false;
                    }
                    desyActivity.binding.previewImage.setImageBitmap(desyActivity.previewBitmap);
                }
                return true;
        }

        // Cases 0 and 1 reach this point after a handled action and consume it.
        return true;
    }
}
