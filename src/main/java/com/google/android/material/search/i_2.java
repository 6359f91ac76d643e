/*
 * Follows the same click dispatch pattern as h_2, with its own ids 0 to 12. Any other id runs the
 * default, which backs out of a DesyActivity. Several cases are counterparts of h_2 cases:
 * automatic blur against manual, the dialog's negative answer against its positive one, mosaic
 * redo against undo, and the backdrop route to EraseActivity against the drip route. The search
 * case clears the query text.
 */
package com.google.android.material.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.KeyEvent;
import android.view.View;

import app.callbacks2.ToolCallback;
import app.startup.AppConfig;
import app.binding.ShapeEditorViews;
import dialogs.ChoiceDialog;
import app.editor.core.DispatchListener;
import app.collage.listener.StickerBackListener;
import model.BackDropItem;

import color.photo.blueview.DrawView;
import color.photo.cropview.CropImageView;

import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.BodyShape.BodyShapeEditor2;
import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.CropExpos.CropActivity;
import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Overlay.OverlayActivity;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;
import com.king.desy.xolo.Mosaic.Model.MosaicView;
import com.king.desy.xolo.Mosaic.MosaicActivity;
import com.king.desy.xolo.Paint.PaintActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Sticker.StickerActivity;
import com.king.desy.xolo.Text.Model.TextEditorFragment;
import com.king.desy.xolo.desy.DesyActivity;

import java.util.ArrayList;

/**
 * Each instance is bound to one action id and one target at construction. onClick casts the target
 * to the type that its id expects.
 */
public final class i_2 implements View.OnClickListener {
    /**
     * Selects the case; 0 to 12 are distinct, and any other value backs out of DesyActivity.
     */
    public final int a;
    /**
     * Held as KeyEvent.Callback so one field can hold a SearchView, any of the activities or a
     * ChoiceDialog.
     */
    public final KeyEvent.Callback b;
    public i_2(KeyEvent.Callback target, int actionId) {
        this.a = actionId;
        this.b = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 0:
                SearchView searchView = (SearchView) b;
                // The query is emptied before d() is called on the search view.
                searchView.j.setText("");
                searchView.d();
                return;
            case 1:
                BlurAllActivity blurAllActivity = (BlurAllActivity) b;
                // Switches blur to automatic mode, shows the auto panel and sets its mode icon.
                // The manual panel is made INVISIBLE, so it keeps its layout space, while the
                // manual options are made GONE.
                blurAllActivity.binding.blurView.setAction(DrawView.Action.AUTO);
                blurAllActivity.binding.modeIcon.setImageResource(R.drawable.target_auto);
                blurAllActivity.binding.autoPanel.setVisibility(View.VISIBLE);
                blurAllActivity.binding.manualPanel.setVisibility(View.INVISIBLE);
                blurAllActivity.binding.manualOptions.setVisibility(View.GONE);
                blurAllActivity.selectMode(1);
                return;
            case 2:
                BodyMainActivity bodyMainActivity = (BodyMainActivity) b;
                ShapeEditorViews shapeEditorViews = bodyMainActivity.binding;
                shapeEditorViews.valueText.setText("Height");
                shapeEditorViews.labelText.setText("Height");
                shapeEditorViews.labelText.setVisibility(View.VISIBLE);
                shapeEditorViews.titleText.setVisibility(View.GONE);
                shapeEditorViews.toolImage.setVisibility(View.GONE);
                shapeEditorViews.iconImage.setVisibility(View.GONE);
                // This matches h_2 case 3, except that it installs a BodyShapeEditor2 under the
                // "Height" title.
                ToolCallback toolCallback = bodyMainActivity.currentTool;
                if (toolCallback != null) {
                    toolCallback.setActive(false);
                }
                if (shapeEditorViews.columnLinear.getVisibility() == View.VISIBLE) {
                    shapeEditorViews.columnLinear.setVisibility(View.GONE);
                }
                shapeEditorViews.buttonLinear.setVisibility(View.VISIBLE);
                shapeEditorViews.rowLinear.setVisibility(View.GONE);
                shapeEditorViews.arcSeekBar.setVisibility(View.VISIBLE);
                shapeEditorViews.shapeSeekBar.setVisibility(View.GONE);
                bodyMainActivity.currentTool = new BodyShapeEditor2(bodyMainActivity.currentBitmap, bodyMainActivity, bodyMainActivity.binding.scaleImage, bodyMainActivity.binding.arcSeekBar);
                return;
            case 3:
                CollageActivity collageActivity = (CollageActivity) b;
                int i2 = CollageActivity.initialIndex;
                // TextEditorFragment.show returns an object whose listener is set at once, so
                // text-editor results go to a StickerBackListener bound to this collage.
                TextEditorFragment.show(collageActivity).listener = new StickerBackListener(collageActivity);
                return;
            case 4:
                // Flip the crop image and re-apply its matrix
                CropActivity cropActivity = (CropActivity) b;
                CropImageView cropImageView = cropActivity.binding.cropImageView;
                // XOR with true toggles the flag, so taps alternate between flipped and unflipped.
                cropImageView.flipped ^= true;
                // The image layout is recomputed from the view's current size, so the new flip
                // state takes effect.
                cropImageView.applyImageLayout(cropImageView.getWidth(), cropActivity.binding.cropImageView.getHeight(), true, false);
                return;
            case 5:
                RemoveActivity removeActivity = (RemoveActivity) b;
                int i3 = RemoveActivity.mode;
                // Closing the remove screen goes through the normal back handling.
                removeActivity.onBackPressed();
                return;
            case 6:
                ChoiceDialog choiceDialog = (ChoiceDialog) b;
                int i4 = ChoiceDialog.mode;
                choiceDialog.dismiss();
                ChoiceDialog.Listener dialogListener = choiceDialog.listener;
                if (dialogListener != null) {
                    ((DispatchListener) dialogListener).onResult(false);
                    return;
                }
                return;
            case 7:
                BackdropActivity backdropActivity = (BackdropActivity) b;
                ArrayList<BackDropItem> arrayList = BackdropActivity.backdropCategories;
                // The erase screen receives counter 11 and the source bitmap through static
                // AppConfig fields. Request code 1024 matches the drip route in h_2 case 8.
                AppConfig.counter = 11;
                AppConfig.eraseBitmap = backdropActivity.sourceBitmap;
                Intent intent = new Intent(backdropActivity, EraseActivity.class);
                intent.putExtra("iFrom", backdropActivity.fromIntent);
                backdropActivity.startActivityForResult(intent, 1024);
                return;
            case 8:
                OverlayActivity overlayActivity = (OverlayActivity) b;
                // Hides the overlay menu and shows the edit layout in its place.
                overlayActivity.binding.menuLayout.setVisibility(View.GONE);
                overlayActivity.binding.editLayout.setVisibility(View.VISIBLE);
                return;
            case 9:
                SkyMainActivity skyMainActivity = (SkyMainActivity) b;
                Bitmap bitmap = SkyMainActivity.skyBitmap;
                // Closing the sky screen goes through the normal back handling.
                skyMainActivity.onBackPressed();
                return;
            case 10:
                // Redo the last undone mosaic path
                MosaicView mosaicView = ((MosaicActivity) b).binding.mosaicView;
                // Redo with an empty redo stack is a no-op. Otherwise the newest path goes back
                // onto drawnPaths and onto the undo stack, so it is drawn again and can be undone
                // again.
                if (!mosaicView.redoPaths.empty()) {
                    BrushDrawingView.PathItem pop = mosaicView.redoPaths.pop();
                    mosaicView.drawnPaths.push(pop);
                    mosaicView.undoPaths.push(pop);
                    mosaicView.invalidate();
                    // The undo button is tinted black because the undo stack now has an entry.
                    MosaicActivity.undoButton.setColorFilter(mosaicView.getResources().getColor(R.color.black));
                    if (mosaicView.redoPaths.empty()) {
                        ((Activity) mosaicView.getContext()).runOnUiThread(new androidx.activity.g(mosaicView, 6));
                    }
                }
                boolean empty2 = mosaicView.redoPaths.empty();
                return;
            case 11:
                // Switch the brush to eraser mode
                PaintActivity paintActivity = (PaintActivity) b;
                paintActivity.binding.brushOptions.setVisibility(View.GONE);
                paintActivity.binding.colorRecycler.setVisibility(View.GONE);
                // The size seek bar is shown and set to 20. The eraser stroke width below comes
                // from eraserSize, not from this progress value.
                paintActivity.binding.sizeSeekBar.setVisibility(View.VISIBLE);
                paintActivity.binding.eraserOptions.setVisibility(View.VISIBLE);
                paintActivity.binding.eraserButton.setColorFilter(paintActivity.getResources().getColor(R.color.mainColor));
                paintActivity.binding.sizeSeekBar.setProgress(20);
                BrushDrawingView brushDrawingView = paintActivity.binding.drawView;
                brushDrawingView.eraseMode = true;
                // eraseMode is set and drawMode becomes 4.
                brushDrawingView.drawMode = 4;
                brushDrawingView.drawPaint.setStrokeWidth(brushDrawingView.eraserSize);
                // The CLEAR transfer mode makes each stroke wipe pixels to transparent instead of
                // painting colour.
                brushDrawingView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                return;
            case 12:
                StickerActivity stickerActivity = (StickerActivity) b;
                int i5 = StickerActivity.mode;
                // Closing the sticker screen goes through the normal back handling.
                stickerActivity.onBackPressed();
                return;
            default:
                DesyActivity desyActivity = (DesyActivity) b;
                int i6 = DesyActivity.mode;
                // Every id not listed above lands here, so the target must be a DesyActivity.
                desyActivity.onBackPressed();
                return;
        }
    }
}
