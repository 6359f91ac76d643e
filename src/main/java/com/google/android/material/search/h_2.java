/*
 * Runs one click action picked by an integer id on one target object, for the search view and for
 * many editor screens. The constructor stores the id and the target. onClick switches on the id,
 * casts the target to the type that case expects and acts on it. Ids 0 to 11 have their own cases,
 * and any other id falls to the default, which treats the target as a PaintActivity. Several cases
 * hand a rendered bitmap to the next screen through static AppConfig fields rather than the
 * intent. Those screens then finish with RESULT_OK.
 */
package com.google.android.material.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.d1_2;

import brush.BrushViewChangeListener;
import app.callbacks2.ToolCallback;
import app.startup.AppConfig;
import app.binding.ShapeEditorViews;
import dialogs.ChoiceDialog;
import app.editor.core.DispatchListener;
import model.BackDropItem;
import paint.PaintViewListener;
import tasks.ViewTask;

import color.photo.blueview.DrawView;

import com.google.android.material.internal.ToolbarUtils;
import com.king.desy.xolo.Adjust.AdjustActivty;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.BodyShape.BodyShapeBrush;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.CropExpos.CropActivity;
import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Sketch.SketchActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Main.PhotoActivity;
import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;
import com.king.desy.xolo.Mosaic.Model.MosaicView;
import com.king.desy.xolo.Mosaic.MosaicActivity;
import com.king.desy.xolo.Paint.PaintActivity;
import com.king.desy.xolo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Because the action and the target are fixed at construction, one class can be shared by many
 * buttons, each built with its own id and target. A target whose type does not match its id fails
 * with ClassCastException at the cast in onClick.
 */
public final class h_2 implements View.OnClickListener {
    /**
     * Selects the switch case in onClick; 0 to 11 are distinct actions and every other value runs
     * the paint redo default.
     */
    public final int a;
    /**
     * Views, activities and dialogs all implement KeyEvent.Callback, so this one field type can
     * hold a SearchView, any of the activities or a ChoiceDialog.
     */
    public final KeyEvent.Callback b;
    public h_2(KeyEvent.Callback target, int actionId) {
        this.a = actionId;
        this.b = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                // Expand the search view unless it is already shown or showing
                SearchView searchView = (SearchView) b;
                // A tap while the view is already SHOWN or mid-SHOWING returns here, so the expand
                // sequence never restarts over a running one.
                if (searchView.y.equals(SearchView.TransitionState.SHOWN)
                        || searchView.y.equals(SearchView.TransitionState.SHOWING)) {
                    return;
                }
                r_2 searchTransitionController = searchView.o;
                // With a SearchBar m attached, the expansion starts from the bar, copying its menu
                // and text into the view first. Otherwise the else branch runs without that copy.
                if (searchTransitionController.m != null) {
                    if (searchTransitionController.a.c()) {
                        searchTransitionController.a.d();
                    }
                    // The state is set to SHOWING before any animation is posted, so a repeat tap
                    // is already caught by the early return above.
                    searchTransitionController.a.setTransitionState(SearchView.TransitionState.SHOWING);
                    // Clearing the old menu first keeps items from piling up when the view is
                    // expanded more than once.
                    Menu menu = searchTransitionController.g_3.getMenu();
                    if (menu != null) {
                        menu.clear();
                    }
                    // A menu res id of -1 means the bar has no menu. A menu is also inflated only
                    // when the view's u flag is set, and otherwise the g_3 bar is hidden.
                    if (searchTransitionController.m.getMenuResId() != -1 && searchTransitionController.a.u) {
                        searchTransitionController.g_3.inflateMenu(searchTransitionController.m.getMenuResId());
                        ViewGroup actionMenuView = ToolbarUtils.getActionMenuView(searchTransitionController.g_3);
                        if (actionMenuView != null) {
                            // Every action child is made unclickable and unfocusable, so the
                            // copied menu is shown but takes no touch or focus.
                            for (int i = 0; i < actionMenuView.getChildCount(); i++) {
                                View childAt = actionMenuView.getChildAt(i);
                                childAt.setClickable(false);
                                childAt.setFocusable(false);
                                childAt.setFocusableInTouchMode(false);
                            }
                        }
                        searchTransitionController.g_3.setVisibility(View.VISIBLE);
                    } else {
                        searchTransitionController.g_3.setVisibility(View.GONE);
                    }
                    // The query is copied from the bar and the cursor is placed at its end. For
                    // the text "cat" the selection becomes 3.
                    searchTransitionController.i.setText(searchTransitionController.m.getText());
                    EditText editText = searchTransitionController.i;
                    editText.setSelection(editText.getText().length());
                    // The c layout stays INVISIBLE until the posted runnable runs from the view's
                    // message queue, after the view has been updated with the text and menu above.
                    searchTransitionController.c.setVisibility(View.INVISIBLE);
                    searchTransitionController.c.post(new d1_2(searchTransitionController, 1));
                } else {
                    if (searchTransitionController.a.c()) {
                        final View searchView2 = searchTransitionController.a;
                        // This only happens when a.c() is true. The runnable is delayed 150 ms
                        // after posting.
                        searchView2.postDelayed(new androidx.activity.b_2(searchView2, 5), 150L);
                    }
                    searchTransitionController.c.setVisibility(View.INVISIBLE);
                    searchTransitionController.c.post(new androidx.core.widget.d_2(searchTransitionController, 1));
                }
                // Set at the end of both branches, so it applies whether or not a search bar is
                // attached.
                searchView.setModalForAccessibility(true);
                return;
            case 1:
                AdjustActivty adjustActivty = (AdjustActivty) b;
                // iFrom picks the destination. A value of 1 returns to EditorNextActivity and 2 to
                // CollageEditorActivity. Any other value leaves the screen open and sets no
                // result.
                if (adjustActivty.iFrom == 1) {
                    // The bitmap matches the container's current size. Bitmap.createBitmap throws
                    // IllegalArgumentException if the width or height is 0, as before layout.
                    Bitmap createBitmap = Bitmap.createBitmap(adjustActivty.binding.imageContainer.getWidth(), adjustActivty.binding.imageContainer.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    adjustActivty.binding.imageContainer.draw(canvas);
                    // The rendered bitmap travels through the static AppConfig.bitmapE. The
                    // intent carries only the "done" marker, and -1 is RESULT_OK.
                    AppConfig.bitmapE = createBitmap;
                    Intent intent = new Intent(adjustActivty, EditorNextActivity.class);
                    intent.putExtra("done", "done");
                    adjustActivty.setResult(-1, intent);
                    adjustActivty.finish();
                } else if (adjustActivty.iFrom == 2) {
                    Bitmap createBitmap2 = Bitmap.createBitmap(adjustActivty.binding.imageContainer.getWidth(), adjustActivty.binding.imageContainer.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(createBitmap2);
                    adjustActivty.binding.imageContainer.draw(canvas2);
                    AppConfig.bitmapE = createBitmap2;
                    Intent intent2 = new Intent(adjustActivty, CollageEditorActivity.class);
                    intent2.putExtra("done", "done");
                    adjustActivty.setResult(-1, intent2);
                    adjustActivty.finish();
                    return;
                }
                return;
            case 2:
                BlurAllActivity blurAllActivity = (BlurAllActivity) b;
                // Switches blur to manual drawing and shows the manual panels. i_2 case 1 is the
                // AUTO counterpart and calls selectMode(1).
                blurAllActivity.binding.blurView.setAction(DrawView.Action.MANUAL);
                blurAllActivity.binding.manualPanel.setVisibility(View.VISIBLE);
                blurAllActivity.binding.autoPanel.setVisibility(View.GONE);
                blurAllActivity.binding.manualOptions.setVisibility(View.VISIBLE);
                blurAllActivity.selectMode(0);
                return;
            case 3:
                BodyMainActivity bodyMainActivity = (BodyMainActivity) b;
                ShapeEditorViews shapeEditorViews = bodyMainActivity.binding;
                // Shows the plain label and hides the title and icons, so the panel reads "Refine"
                // in both text views.
                shapeEditorViews.labelText.setVisibility(View.VISIBLE);
                shapeEditorViews.titleText.setVisibility(View.GONE);
                shapeEditorViews.toolImage.setVisibility(View.GONE);
                shapeEditorViews.iconImage.setVisibility(View.GONE);

                shapeEditorViews.valueText.setText("Refine");
                shapeEditorViews.labelText.setText("Refine");
                ToolCallback toolCallback = bodyMainActivity.currentTool;
                // The previous tool is deactivated before it is replaced, and the replacement is
                // created last.
                if (toolCallback != null) {
                    toolCallback.setActive(false);
                }
                if (shapeEditorViews.columnLinear.getVisibility() == View.VISIBLE) {
                    shapeEditorViews.columnLinear.setVisibility(View.GONE);
                }
                // The arc seek bar replaces the shape seek bar. The new brush below is given that
                // arc seek bar.
                shapeEditorViews.arcSeekBar.setVisibility(View.VISIBLE);
                shapeEditorViews.shapeSeekBar.setVisibility(View.GONE);
                shapeEditorViews.buttonLinear.setVisibility(View.VISIBLE);
                shapeEditorViews.rowLinear.setVisibility(View.GONE);
                // The new BodyShapeBrush works on the activity's current bitmap and its scale
                // image.
                bodyMainActivity.currentTool = new BodyShapeBrush(bodyMainActivity.currentBitmap, bodyMainActivity, bodyMainActivity.binding.scaleImage, bodyMainActivity.binding.arcSeekBar);
                return;
            case 4:
                CollageActivity collageActivity = (CollageActivity) b;
                // Swaps the add-sticker button for the sticker picker. Nothing in this case
                // reverses the swap.
                collageActivity.binding.addSticker.setVisibility(View.GONE);
                collageActivity.binding.stickerPicker.setVisibility(View.VISIBLE);
                return;
            case 5:
                ((CropActivity) b).binding.cropImageView.rotate(90);
                return;
            case 6:
                ChoiceDialog choiceDialog = (ChoiceDialog) b;
                int mode = ChoiceDialog.mode;
                // The dialog is dismissed before the listener is told. The listener receives true
                // here, while i_2 case 6 sends false.
                choiceDialog.dismiss();
                ChoiceDialog.Listener dialogListener = choiceDialog.listener;
                // With no listener the dialog just closes. A listener that is not a
                // DispatchListener throws ClassCastException at the cast.
                if (dialogListener != null) {
                    ((DispatchListener) dialogListener).onResult(true);
                    return;
                }
                return;
            case 7:
                BackdropActivity backdropActivity = (BackdropActivity) b;
                ArrayList<BackDropItem> arrayList = BackdropActivity.backdropCategories;
                // The close button goes through the normal back handling instead of finishing
                // directly.
                backdropActivity.onBackPressed();
                return;
            case 8:
                DripActivity dripActivity = (DripActivity) b;
                Bitmap bitmap = DripActivity.sharedBitmap;
                // The counter is set to 8 here, while backdrop in i_2 uses 11. The source image
                // reaches EraseActivity through the static AppConfig.eraseBitmap. Request code
                // 1024 is shared with that backdrop path.
                AppConfig.counter = 8;
                AppConfig.eraseBitmap = dripActivity.sourceBitmap;
                Intent intent3 = new Intent(dripActivity, EraseActivity.class);
                // The screen's own fromIntent value is passed on unchanged as "iFrom" to
                // EraseActivity.
                intent3.putExtra("iFrom", dripActivity.fromIntent);
                dripActivity.startActivityForResult(intent3, 1024);
                return;
            case 9:
                SketchActivity sketchActivity = (SketchActivity) b;
                // The loading dialog is shown at once. The branches below dismiss it before
                // finishing.
                sketchActivity.loadingDialog.show();
                int i3 = sketchActivity.mQuality;
                // mQuality works like iFrom in case 1. A value of 1 returns to EditorNextActivity
                // and 2 to CollageEditorActivity, both with the sketch container drawn into a new
                // bitmap.
                if (i3 == 1) {
                    Bitmap createBitmap3 = Bitmap.createBitmap(((FrameLayout) sketchActivity.binding.sketchContainer).getWidth(), ((FrameLayout) sketchActivity.binding.sketchContainer).getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas3 = new Canvas(createBitmap3);
                    ((FrameLayout) sketchActivity.binding.sketchContainer).draw(canvas3);
                    AppConfig.bitmapE = createBitmap3;
                    Intent intent4 = new Intent(sketchActivity, EditorNextActivity.class);
                    intent4.putExtra("done", "done");
                    sketchActivity.setResult(-1, intent4);
                    sketchActivity.loadingDialog.dismiss();
                    sketchActivity.finish();
                } else if (i3 == 2) {
                    Bitmap createBitmap4 = Bitmap.createBitmap(((FrameLayout) sketchActivity.binding.sketchContainer).getWidth(), ((FrameLayout) sketchActivity.binding.sketchContainer).getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas4 = new Canvas(createBitmap4);
                    ((FrameLayout) sketchActivity.binding.sketchContainer).draw(canvas4);
                    AppConfig.bitmapE = createBitmap4;
                    Intent intent5 = new Intent(sketchActivity, CollageEditorActivity.class);
                    intent5.putExtra("done", "done");
                    sketchActivity.setResult(-1, intent5);
                    sketchActivity.loadingDialog.dismiss();
                    sketchActivity.finish();
                    return;
                }
                return;
            case 10:
                PhotoActivity photoActivity = (PhotoActivity) b;
                // A collage needs at least two images. With zero or one selected, only the toast
                // is shown and the picker stays open.
                if (photoActivity.selectedImages.size() > 1) {
                    Intent intent6 = new Intent(photoActivity, CollageActivity.class);
                    // The selected images are passed as a string list extra under "images". The
                    // picker then finishes, so back does not return to it.
                    intent6.putStringArrayListExtra("images", photoActivity.selectedImages);
                    photoActivity.startActivity(intent6);
                    photoActivity.finish();
                    return;
                }
                Toast.makeText(photoActivity, "Minimum 2 photo required!", Toast.LENGTH_SHORT).show();
                return;
            case 11:
                // Undo the last mosaic path
                MosaicView mosaicView = ((MosaicActivity) b).binding.mosaicView;
                // Undo with an empty undo stack is a no-op. Otherwise the newest path moves onto
                // the redo stack and out of drawnPaths, so the redraw from invalidate omits it.
                if (!mosaicView.undoPaths.empty()) {
                    BrushDrawingView.PathItem pop = mosaicView.undoPaths.pop();
                    mosaicView.redoPaths.push(pop);
                    mosaicView.drawnPaths.remove(pop);
                    mosaicView.invalidate();
                    // The redo button is tinted black because a path now sits on the redo stack.
                    MosaicActivity.redoButton.setColorFilter(mosaicView.getResources().getColor(R.color.black));
                    // When this undo empties the stack, a ViewTask is run on the UI thread through
                    // the view's activity context.
                    if (mosaicView.undoPaths.empty()) {
                        ((Activity) mosaicView.getContext()).runOnUiThread(new ViewTask(mosaicView, 4));
                    }
                }
                boolean empty2 = mosaicView.undoPaths.empty();
                return;
            default:
                // Redo the last group of paint strokes
                BrushDrawingView brushDrawingView = ((PaintActivity) b).binding.drawView;
                // Each redo entry is a whole list of strokes. Each stroke is pushed back onto
                // drawnStrokes, and the list goes onto undoStrokes as one entry, so a single undo
                // removes the group again.
                if (!brushDrawingView.redoStrokes.empty()) {
                    List<BrushDrawingView.StrokeItem> pop2 = brushDrawingView.redoStrokes.pop();
                    for (BrushDrawingView.StrokeItem strokeItem : pop2) {
                        brushDrawingView.drawnStrokes.push(strokeItem);
                    }
                    brushDrawingView.undoStrokes.push(pop2);
                    brushDrawingView.invalidate();
                    // The undo button is tinted black because the undo stack now holds an entry.
                    PaintActivity.undoButton.setColorFilter(brushDrawingView.getResources().getColor(R.color.black));
                    if (brushDrawingView.redoStrokes.empty()) {
                        ((Activity) brushDrawingView.getContext()).runOnUiThread(new androidx.activity.b_2(brushDrawingView, 7));
                    }
                }
                // The change listener is told on every tap, even when the redo stack was empty and
                // nothing changed.
                BrushViewChangeListener changeListener = brushDrawingView.changeListener;
                if (changeListener != null) {
                    ((PaintViewListener) changeListener).onViewChanged(brushDrawingView);
                }
                boolean empty = brushDrawingView.redoStrokes.empty();
                return;
        }
    }
}
