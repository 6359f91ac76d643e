/*
 * Handles clicks for many screens through one listener, where flags picks both the action and the
 * cast of thing. The body and BodyShapeEditor3 cases step forward through saved edit states,
 * mirroring the undo cases in MultiClickListener. The other cases close panels, forward the click
 * to activity handlers, start a save, request permissions or run back handling.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.p0_2;

import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.BodyShape.BodyShapeEditor3;
import com.king.desy.xolo.BodyShape.ImageSaver;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Crop.CropperActivity;
import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Main.MainActivity;
import com.king.desy.xolo.Main.PhotoActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Ratio.RatioActivity;
import com.king.desy.xolo.Square.SquareEditActivity;
import com.king.desy.xolo.Text.Model.TextEditorFragment;
import com.king.desy.xolo.Text.TextActivity;

import app.editor.clicks.ActivityCallbacks;
import app.startup.AppConfig;
import common.SaveImageTask;
import app.collage.listener.StickerBackEditorListener;
import permission.PermissionHelper;
import common.PrefKeys;

public final class SecondaryClickListener implements View.OnClickListener {
    public final int flags;
    public final Object thing;
    public SecondaryClickListener( Object thing, int flags) {
        this.flags = flags;
        this.thing = thing;
    }
    @Override
    public final void onClick(View view) {
        switch (flags) {
            case 0:
                BodyMainActivity bodyMainActivity = (BodyMainActivity) thing;
                int offset = bodyMainActivity.currentStep;
                // Redo works only below lastStep. With currentStep 2 and lastStep 4, the step
                // becomes 3 and loadStep(2, 3, ...) runs. Redo stays black because 3 is not 4, and
                // turns gray once the last step is reached. Undo is always set back to black.
                if (offset < bodyMainActivity.lastStep) {
                    bodyMainActivity.currentStep = offset + 1;
                    String mainFile = p0_2.f(PrefKeys.builder("main_"), bodyMainActivity.currentStep, ".png");
                    ImageSaver.loadStep(offset, bodyMainActivity.currentStep, bodyMainActivity, new app.editor.clicks.ActivityCallbacks(bodyMainActivity, 1), mainFile);
                    if (bodyMainActivity.currentStep == bodyMainActivity.lastStep) {
                        bodyMainActivity.binding.redoButton.setColorFilter(bodyMainActivity.getColor(R.color.blackgray));
                    } else {
                        bodyMainActivity.binding.redoButton.setColorFilter(bodyMainActivity.getColor(R.color.black));
                    }
                    bodyMainActivity.binding.undoButton.setColorFilter(bodyMainActivity.getColor(R.color.black));

                }
                break;

            case 1:
                BodyShapeEditor3 editor3 = (BodyShapeEditor3) thing;
                int step = editor3.currentStep;
                // Moving forward needs currentStep equal to appliedStep and below lastStep. With
                // hasPendingChange set, the click only calls commitStep and currentStep stays
                // where it is.
                if (step == editor3.appliedStep && step < editor3.lastStep) {

                    if (!editor3.hasPendingChange) {
                        int next = editor3.currentStep = step + 1;
                        // The name is built from the new step, 3 when going from 2 to 3. The undo
                        // path builds its name from currentStep + 1, which is also 3 for that
                        // pair.
                        String toolFile = p0_2.f(PrefKeys.builder("tool_"), editor3.currentStep, ".png");
                        app.editor.core.ActionDispatcher bitmapCallback = new app.editor.core.ActionDispatcher(editor3, 2);
                        ImageSaver.loadStep(step, next, editor3.activity, bitmapCallback, toolFile);


                    } else {
                        editor3.commitStep();
                    }
                }
                break;
            case 2:
                CollageEditorActivity collageEditorActivity = (CollageEditorActivity) thing;


                // The listener is assigned after show returns, on the instance kept in
                // textEditorDialog.
                collageEditorActivity.textEditorDialog = TextEditorFragment.show(collageEditorActivity);
                collageEditorActivity.textEditorDialog.listener = new StickerBackEditorListener(collageEditorActivity);
                break;
            case 3:
                CropperActivity cropperActivity = (CropperActivity) thing;
                // Each click turns the crop image by -90 degrees, so four clicks bring it back to
                // its starting angle.
                cropperActivity.binding.cropImageView.rotate(-90);

                break;
            case 4:
                EraseActivity eraseActivity = (EraseActivity) thing;
                // The erase and remove screens get the clicked view passed on unchanged to their
                // own onClick.
                eraseActivity.onClick(view);
                break;
            case 5:
                RemoveActivity removeActivity = (RemoveActivity) thing;
                removeActivity.onClick(view);

                break;
            case 6:
                EditorNextActivity editorNextActivity = (EditorNextActivity) thing;

                // With the tools panel open, the click only slides it down. Otherwise adHelper is
                // shown and a SaveImageTask is built for the view's current bitmap, with
                // ActivityCallbacks selector 11 as its callback. The task object is not kept here.
                if (editorNextActivity.binding.toolsPanel.getVisibility() == View.VISIBLE) {
                    editorNextActivity.slideDown(editorNextActivity.binding.toolsPanel);

                } else {
                    editorNextActivity.adHelper.show();

                    new SaveImageTask(editorNextActivity, editorNextActivity.binding.editorView.getCurrentBitmap(), new ActivityCallbacks(editorNextActivity, 11));

                }


                break;
            case 7:
                MainActivity mainActivity = (MainActivity) thing;
                // counter is set to 16 before the permission check, so it holds that value whether
                // PhotoActivity opens now or the permission request is shown.
                AppConfig.counter = 16;
                if (mainActivity.hasPermissions(mainActivity.getPermissions())) {
                    mainActivity.startActivity(new Intent(mainActivity, PhotoActivity.class));
                } else {
                    PermissionHelper.requestPermissions(mainActivity, mainActivity.getPermissions(), mainActivity.permissionRequestCode);
                }
                break;
            case 8:
                ProActivity proActivity = (ProActivity) thing;
                // The ProActivity, SquareEditActivity and TextActivity cases only run that
                // activity's back handling.
                proActivity.onBackPressed();
                break;
            case 9:
                RatioActivity ratioActivity = (RatioActivity) thing;
                // Closes the ratio and options panels and brings back the main and bottom layouts.
                ratioActivity.binding.ratioLayout.setVisibility(View.GONE);
                ratioActivity.binding.mainLayout.setVisibility(View.VISIBLE);
                ratioActivity.binding.bottomLayout.setVisibility(View.VISIBLE);
                ratioActivity.binding.optionsLayout.setVisibility(View.GONE);
                break;
            case 10:
                SquareEditActivity squareEditActivity = (SquareEditActivity) thing;
                squareEditActivity.onBackPressed();
                break;
            default:
                TextActivity textActivity = (TextActivity) thing;
                textActivity.onBackPressed();
                break;
        }
    }
}
