/*
 * Handles clicks for many screens through one listener, where flags picks both the action and the
 * type that thing is cast to. Most cases do one of three things: step backward through saved edit
 * states, close an open panel, or draw the editing view into a new bitmap. In the last case the
 * bitmap is handed over through the shared AppConfig.bitmapE, a result is set and the activity
 * finishes. Each case works directly on its activity's fields, so the binding and helpers must
 * already exist when the click arrives.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.p0_2;

import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.BodyShape.BodyShapeEditor3;
import com.king.desy.xolo.BodyShape.ImageSaver;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Download.CreationActivity;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.Filter.FilterActivty;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Main.MainActivity;
import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;

import app.startup.AppConfig;
import dialog.LoadingDialog;
import common.PrefKeys;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Thing is typed as Object and cast only inside onClick, so a wrong flags and thing pairing shows
 * up at click time as ClassCastException.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int flags;
    public final Object thing;
    public MultiClickListener( Object thing, int flags) {
        this.flags = flags;
        this.thing = thing;
    }
    @Override
    public final void onClick(View view) {
        // Flag map: 0 body undo, 1 BodyShapeEditor3 undo, 2 collage back or done, 3 collage editor
        // done, 4 remove screen, 5 creations back, 6 neon done, 7 silhouette done, 8 filter done,
        // 9 intro dismiss, 10 camera capture. Any other value opens the pro screen from a
        // LoadingDialog.
        switch (flags) {
            case 0:
                BodyMainActivity bodyMainActivity1 = (BodyMainActivity) thing;
                int offset2 = bodyMainActivity1.currentStep;
                // Steps back one saved state. With currentStep 3 it becomes 2, and loadStep
                // receives the old step 3, the new step 2 and the name that p0_2.f builds from
                // "main_", 2 and ".png".
                if (offset2 > 1) {
                    bodyMainActivity1.currentStep = offset2 - 1;
                    String file = p0_2.f(PrefKeys.builder("main_"), bodyMainActivity1.currentStep, ".png");
                    ImageSaver.loadStep(offset2, bodyMainActivity1.currentStep, bodyMainActivity1, new com.google.android.material.search.g(bodyMainActivity1, 4), file);
                    // The undo button turns gray only at step 0. The redo button is set to black
                    // because a step back leaves something to redo.
                    if (bodyMainActivity1.currentStep == 0) {
                        bodyMainActivity1.binding.undoButton.setColorFilter(bodyMainActivity1.getColor(R.color.blackgray));
                    } else {
                        bodyMainActivity1.binding.undoButton.setColorFilter(bodyMainActivity1.getColor(R.color.black));
                    }
                    bodyMainActivity1.binding.redoButton.setColorFilter(bodyMainActivity1.getColor(R.color.black));

                } else if (offset2 == 1) {
                    bodyMainActivity1.currentStep = 0;
                    bodyMainActivity1.appliedStep = 0;
                    bodyMainActivity1.currentBitmap = bodyMainActivity1.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    bodyMainActivity1.binding.scaleImage.setImageBitmap(bodyMainActivity1.currentBitmap);
                    bodyMainActivity1.binding.scaleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    bodyMainActivity1.binding.scaleImage.invalidate();
                    Log.e("TAG", "WIDTHHEIGHT: " + bodyMainActivity1.currentBitmap.getWidth() + "-----" + bodyMainActivity1.currentBitmap.getHeight());
                    bodyMainActivity1.binding.undoButton.setColorFilter(bodyMainActivity1.getColor(R.color.blackgray));
                    bodyMainActivity1.binding.redoButton.setColorFilter(bodyMainActivity1.getColor(R.color.black));

                }
                break;
            case 1:
                BodyShapeEditor3 editor3 = (BodyShapeEditor3) thing;
                // commitStep runs before the undo check, so it takes effect even when the
                // condition below then fails.
                editor3.commitStep();
                int step = editor3.currentStep;
                // Undo needs currentStep equal to appliedStep and above 0. With step 3,
                // currentStep becomes 2, and the name ends in 3.png because it appends currentStep
                // + 1, the step being left. loadStep then gets 3, 2 and that name.
                if (step == editor3.appliedStep && step > 0) {
                    int previous = editor3.currentStep = step - 1;
                    String toolFile = PrefKeys.builder("tool_").append(editor3.currentStep + 1).append(".png").toString();
                    // Built with editor3 and selector 4, then handed to loadStep as its callback.
                    app.editor.core.ActionDispatcher stepCallbacks = new app.editor.core.ActionDispatcher(editor3, 4);
                    ImageSaver.loadStep(step, previous, editor3.activity, stepCallbacks, toolFile);
                }

                break;
            case 2:
                CollageActivity collageActivity = (CollageActivity) thing;
                // The button works in layers. With the main tool list showing, it exports the
                // canvas and finishes; otherwise it closes the layout or background panel and
                // brings the tool list back. With none of the three visible, the click does
                // nothing.
                if (collageActivity.binding.mainToolList.getVisibility() == View.VISIBLE) {
                    // The bitmap takes canvasFrame's on-screen size. A frame that is not laid out
                    // yet (width or height 0) makes createBitmap throw IllegalArgumentException.
                    Bitmap a2 = Bitmap.createBitmap(collageActivity.binding.canvasFrame.getWidth(), collageActivity.binding.canvasFrame.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(a2);
                    collageActivity.binding.canvasFrame.draw(canvas);
                    // AppConfig.bitmapE is a shared static slot. The collage editor's preview
                    // listener falls back to it on release.
                    AppConfig.bitmapE = a2;
                    collageActivity.startActivity(new Intent(collageActivity, EditorNextActivity.class));
                    collageActivity.setResult(Activity.RESULT_OK);
                    collageActivity.finish();
                    // finish() does not end this method, so setSave(false) still runs on the
                    // finishing activity's puzzle view.
                    collageActivity.binding.puzzleView.setSave(false);
                } else if (collageActivity.binding.layoutPanel.getVisibility() == View.VISIBLE) {
                    collageActivity.binding.mainToolList.setVisibility(View.VISIBLE);
                    collageActivity.binding.layoutPanel.setVisibility(View.GONE);
                } else if (collageActivity.binding.backgroundPanel.getVisibility() == View.VISIBLE) {
                    collageActivity.binding.backgroundCategoryPanel.setVisibility(View.GONE);
                    collageActivity.binding.mainToolList.setVisibility(View.VISIBLE);
                    collageActivity.binding.backgroundPanel.setVisibility(View.GONE);
                }

                break;
            case 3:
                CollageEditorActivity collageEditorActivity = (CollageEditorActivity) thing;

                // Panels are checked in the order sticker, brush, draw. The first visible one is
                // slid down and the main tools return. Only when none is open does the click
                // export and finish.
                if (collageEditorActivity.binding.stickerLayout.getVisibility() == View.VISIBLE) {
                    collageEditorActivity.slideDown(collageEditorActivity.binding.stickerLayout);
                    collageEditorActivity.binding.mainToolsLayout.setVisibility(View.VISIBLE);
                    collageEditorActivity.binding.photoEditorView.setHandlingSticker(null);
                    collageEditorActivity.binding.stickerControls.setVisibility(View.GONE);
                    collageEditorActivity.binding.stickerOptions.setVisibility(View.GONE);
                    // The sticker save task is started only when the editor view holds at least
                    // one sticker.
                    if (!collageEditorActivity.binding.photoEditorView.getStickers().isEmpty()) {
                        collageEditorActivity.new StickerSaveTask().execute();
                    }
                } else if (collageEditorActivity.binding.brushLayout.getVisibility() == View.VISIBLE) {
                    collageEditorActivity.slideDown(collageEditorActivity.binding.brushLayout);
                    collageEditorActivity.binding.mainToolsLayout.setVisibility(View.VISIBLE);
                    PhotoEditorView photoEditorView = collageEditorActivity.binding.photoEditorView;
                    BrushDrawingView brushDrawingView = collageEditorActivity.photoEditor.brushDrawingView;
                    Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
                    int width = brushDrawingView.getWidth();
                    int height = brushDrawingView.getHeight();
                    // Draw the brush strokes over the image at view size, then scale back to the image size
                    Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);

                    // A null source rectangle draws the whole image stretched into the
                    // destination, so stroke coordinates and image pixels line up at view size.
                    canvas.drawBitmap(currentBitmap, null, new RectF(0.0f, 0.0f, (float) width, (float) height), null);
                    // Each stroke's path is drawn with its own paint in list order, so later
                    // strokes cover earlier ones.
                    Iterator<BrushDrawingView.StrokeItem> it = brushDrawingView.drawnStrokes.iterator();
                    while (it.hasNext()) {
                        BrushDrawingView.PathItem finalPath = it.next().paintedPath;
                        canvas.drawPath(finalPath.path, finalPath.paint);
                    }
                    // Example: a 2000x1500 image under a 1000x750 brush view is drawn at 1000x750
                    // together with the strokes, then stretched back to 2000x1500. The image
                    // therefore passes through view resolution on the way.
                    Bitmap createBitmap2 = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(createBitmap2).drawBitmap(createBitmap, null, new RectF(0.0f, 0.0f, (float) currentBitmap.getWidth(), (float) currentBitmap.getHeight()), null);
                    // applyResult gets the image-sized merge. Brush mode is switched off and
                    // cleared only after that call.
                    collageEditorActivity.applyResult(createBitmap2);

                    collageEditorActivity.photoEditor.setBrushEnabled(false);
                    collageEditorActivity.photoEditor.clearBrush();
                    // previewBitmap is re-read from the view after applyResult. The collage
                    // editor's press-to-preview listener shows it on ACTION_DOWN.
                    collageEditorActivity.previewBitmap = collageEditorActivity.binding.photoEditorView.getCurrentBitmap();
                    collageEditorActivity.setResult(Activity.RESULT_OK);

                } else if (collageEditorActivity.binding.drawLayout.getVisibility() == View.VISIBLE) {
                    collageEditorActivity.slideDown(collageEditorActivity.binding.drawLayout);
                    collageEditorActivity.binding.mainToolsLayout.setVisibility(View.VISIBLE);
                    collageEditorActivity.binding.photoEditorView.setHandlingSticker(null);
                    collageEditorActivity.photoEditor.setBrushEnabled(false);
                    collageEditorActivity.photoEditor.clearBrush();
                    if (!collageEditorActivity.binding.photoEditorView.getStickers().isEmpty()) {
                        collageEditorActivity.new StickerSaveTask().execute();
                    }
                } else {

                    // With no panel open, the view's current bitmap goes to AppConfig.bitmapE and
                    // the activity returns RESULT_OK.
                    AppConfig.bitmapE = collageEditorActivity.binding.photoEditorView.getCurrentBitmap();
                    collageEditorActivity.setResult(Activity.RESULT_OK);
                    collageEditorActivity.finish();
                }


                break;
            case 4:
                RemoveActivity removeActivity = (RemoveActivity) thing;
                removeActivity.onClick(view);

                break;
            case 5:
                CreationActivity creationActivity = (CreationActivity) thing;
                creationActivity.onBackPressed();
                break;
            case 6:
                NeonActivity neonActivity = (NeonActivity) thing;
                // adHelper is shown first and hidden on both exits. The render, the result and the
                // optional start all run on this thread in between.
                neonActivity.adHelper.show();
                // editorLayout is drawn at its on-screen size into a fresh ARGB_8888 bitmap, which
                // becomes AppConfig.bitmapE.
                Bitmap a3 = Bitmap.createBitmap(neonActivity.binding.editorLayout.getWidth(), neonActivity.binding.editorLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(a3);
                neonActivity.binding.editorLayout.draw(canvas2);
                AppConfig.bitmapE = a3;

                Intent intentDone = new Intent(neonActivity, EditorNextActivity.class);
                intentDone.putExtra("done", "done");
                // The same intent, carrying a "done" extra, is the result data. When openEditor is
                // set, it is also the intent that starts EditorNextActivity.
                neonActivity.setResult(Activity.RESULT_OK, intentDone);

                if (neonActivity.openEditor) {
                    neonActivity.startActivity(intentDone);
                    neonActivity.adHelper.hide();
                    neonActivity.finish();
                } else {
                    neonActivity.adHelper.hide();
                    neonActivity.finish();
                }
                break;
            case 7:
                SilhoetteActivity silhoetteActivity = (SilhoetteActivity) thing;
                // Follows the same sequence as the neon case, with loadingDialog in place of
                // adHelper.
                silhoetteActivity.loadingDialog.show();
                Bitmap a4 = Bitmap.createBitmap(silhoetteActivity.binding.editorLayout.getWidth(), silhoetteActivity.binding.editorLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas3 = new Canvas(a4);
                silhoetteActivity.binding.editorLayout.draw(canvas3);
                AppConfig.bitmapE = a4;
                Intent intentDone2 = new Intent(silhoetteActivity, EditorNextActivity.class);
                intentDone2.putExtra("done", "done");
                silhoetteActivity.setResult(Activity.RESULT_OK, intentDone2);

                if (silhoetteActivity.openEditor) {
                    silhoetteActivity.startActivity(intentDone2);
                    silhoetteActivity.loadingDialog.hide();
                    silhoetteActivity.finish();
                } else {
                    silhoetteActivity.loadingDialog.hide();
                    silhoetteActivity.finish();
                }


                break;
            case 8:
                FilterActivty filterActivty = (FilterActivty) thing;
                filterActivty.adHelper.show();

                // imageHeight acts as a mode value here. 1 puts an EditorNextActivity intent in
                // the result and 2 a CollageEditorActivity intent; neither activity is started
                // here. Any other value stops after show(), and the screen stays open.
                if (filterActivty.imageHeight == 1) {

                    Bitmap a5 = Bitmap.createBitmap(filterActivty.binding.editorLayout.getWidth(), filterActivty.binding.editorLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas4 = new Canvas(a5);
                    filterActivty.binding.editorLayout.draw(canvas4);
                    AppConfig.bitmapE = a5;
                    Intent intentDone3 = new Intent(filterActivty, EditorNextActivity.class);
                    intentDone3.putExtra("done", "done");
                    filterActivty.setResult(Activity.RESULT_OK, intentDone3);
                    filterActivty.adHelper.hide();
                    filterActivty.finish();

                } else if (filterActivty.imageHeight == 2) {
                    Bitmap a5 = Bitmap.createBitmap(filterActivty.binding.editorLayout.getWidth(), filterActivty.binding.editorLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas4 = new Canvas(a5);
                    filterActivty.binding.editorLayout.draw(canvas4);
                    AppConfig.bitmapE = a5;
                    Intent intentDone3 = new Intent(filterActivty, CollageEditorActivity.class);
                    intentDone3.putExtra("done", "done");
                    filterActivty.setResult(Activity.RESULT_OK, intentDone3);
                    filterActivty.adHelper.hide();
                    filterActivty.finish();
                }

                break;
            case 9:
                EditorNextActivity editorNextActivity = (EditorNextActivity) thing;

                editorNextActivity.binding.introLayout.setVisibility(View.GONE);
                editorNextActivity.binding.mainLayout.setVisibility(View.VISIBLE);

                break;
            case 10:
                MainActivity mainActivity = (MainActivity) thing;
                // The action string is the standard image-capture intent. If no app can handle it,
                // resolveActivity returns null and the click does nothing.
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                if (cameraIntent.resolveActivity(mainActivity.getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        // If creating the file throws, photoFile stays null and no camera is
                        // launched.
                        photoFile = mainActivity.createImageFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (photoFile != null) {
                        // "output" is the extra that tells the capture app where to write the full
                        // image. The authority must match a FileProvider declared in the manifest,
                        // or getUriForFile throws.
                        cameraIntent.putExtra("output", FileProvider.getUriForFile(mainActivity, "com.king.desy.xolo.fileprovider", photoFile));
                        mainActivity.startActivityForResult(cameraIntent, mainActivity.cameraRequestCode);
                    }
                }
                break;
            default:
                // The dialog's context is cast to Activity for startActivityForResult, so a
                // non-activity context throws ClassCastException. The request code is 1, and the
                // dialog is dismissed only after the launch.
                LoadingDialog loadingDialog = (LoadingDialog) thing;

                Intent intent =  new Intent(loadingDialog.context, ProActivity.class);
                ((Activity)loadingDialog.context).startActivityForResult(intent, 1);
                loadingDialog.dismiss();
                break;
        }
    }
}
