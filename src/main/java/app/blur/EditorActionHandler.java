/*
 * Routes callbacks from many listener interfaces to one target object, with an int kind choosing
 * which branch of a method runs. Each method casts the target to the class its kind expects, then
 * updates that object's fields or views, or the static AppConfig state. Segmentation results reach
 * the erase and draw views. A crash-report task's outcome is logged and its file deleted. Editor
 * tool taps publish the current bitmap and start the tool screens. Picked images load through
 * Glide. Touch events in the body-shape editors build a warp mesh.
 */
package app.blur;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import app.ui.adapter.ToolListAdapter;
import app.ui.adapter.OnItemSelectListener;

import app.bridge.EditorCallbacks;
import app.callbacks2.ScaleUpdateTask;
import app.drip.DripBitmapCallback;
import app.editor.clicks.ActivityCallbacks;
import app.editor.core.ActionDispatcher;
import app.startup.AppConfig;
import app.startup.RemoteConfigManager;
import backdrop.BackdropBlurCallback;
import dialog.LoadingDialog;
import model.BackdropItem;
import sky.SkyBitmapCallback;
import tasks.OnSuccessListener;
import com.marcinmoskala.arcseekbar.ProgressListener;

import color.photo.blueview.DrawView;

import com.bumptech.glide.Glide;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.king.desy.xolo.Adjust.AdjustActivty;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.BodyShape.ScaleImage;
import com.king.desy.xolo.Crop.CropperActivity;
import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Overlay.OverlayActivity;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.Filter.FilterActivty;
import com.king.desy.xolo.HSL.HSLActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Mirror.MirrorActivity;
import com.king.desy.xolo.Mosaic.MosaicActivity;
import com.king.desy.xolo.Paint.PaintActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Ratio.RatioActivity;
import com.king.desy.xolo.Square.SquareEditActivity;
import com.king.desy.xolo.Sticker.StickerActivity;
import com.king.desy.xolo.Text.TextActivity;
import com.king.desy.xolo.desy.DesyActivity;

import crash.CrashReport;
import crash.ReportingCoordinator;

import java.io.File;

import logging.Logger;
import logging.StringBuilders;

import playtasks.Continuation;
import playtasks.Task;

/**
 * One instance serves one role, fixed at construction. The methods that switch on kind choose
 * their branch from it. The methods that do not switch (then, onBitmapReady, onCommit) assume a
 * single target class whatever the kind.
 */
public final class EditorActionHandler implements
        OnSuccessListener,                  // segmentation completes
        Continuation,
        ScaleImage.ScaleListener,
        com.king.desy.xolo.BodyShape.ImageSaver.Callback,
        ProgressListener,
        com.king.desy.xolo.Ratio.RatioAdapter.Listener,
        com.king.desy.xolo.Effect.BackDrop.BackDropAdapter.BackDropListener,
        com.king.desy.xolo.Effect.Drip.StyleAdapter.ItemClickListener,
        OnItemSelectListener,
        LoadingDialog.Callback,
        com.king.desy.xolo.Effect.Portrait.PortraitAdapter.Listener,
        com.king.desy.xolo.Effect.Sky.SkyAdapter.Listener,
        RemoteConfigManager.HostActivity {

    /**
     * This is the receiver of every callback. Its runtime class must match what the called method
     * and kind expect, because each branch casts it unchecked and a mismatch throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Values handled here are 0 and default in onSuccess, 11 and default in onItemSelected, 12, 13
     * and default in onItemRemoved, 9, 10 and default in onImagePicked, and 4, 5 and default in
     * invoke.
     */
    public final int kind;

    /**
     * Kind 0 composites the mask for a DrawView. Every other kind feeds the result to
     * EraseActivity.
     */
    @Override
    public void onSuccess(Object mlResult) {
        switch (this.kind) {
            default: {
                EraseActivity activity = (EraseActivity) this.target;
                MLImageSegmentation result = (MLImageSegmentation) mlResult;
                int mode = EraseActivity.mode;

                // This throws NullPointerException when the target is null, before any field is
                // written.
                activity.getClass();

                Bitmap mask = result.foreground;

                // When segmentation gives no foreground, both bitmaps fall back to the shared
                // editor bitmap, so the eraser still has an image. In either case the loader is
                // hidden and the image refreshed.
                if (mask != null) {
                    activity.originalBitmap = result.original;
                    activity.foregroundBitmap = mask;
                    activity.loader.hide();
                    activity.refreshImage();
                } else {
                    activity.foregroundBitmap = activity.originalBitmap = AppConfig.bitmapE;
                    activity.loader.hide();
                    activity.refreshImage();
                }

                break;
            }

            case 0: {
                DrawView view = (DrawView) this.target;
                MLImageSegmentation result = (MLImageSegmentation) mlResult;

                // The canvas takes the view's image size, not the mask's size. A larger mask is
                // clipped at the right and bottom, and a smaller one leaves the rest of the new
                // bitmap transparent.
                Bitmap canvasBitmap = Bitmap.createBitmap(
                        view.image.getWidth(),
                        view.image.getHeight(),
                        Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(canvasBitmap);
                // draw the segmentation foreground onto the canvas
                canvas.drawBitmap(result.getForeground(), 0, 0, null);

                // hand the composited bitmap to a background thread
                new Thread(new BackgroundTask(view, 0, canvasBitmap)).start();
                break;
            }
        }
    }

    /**
     * The result is Boolean true when the report was enqueued, even if its file could not be
     * deleted. It is false when the task failed.
     */
    @Override
    public Object then(Task task) {
        ((ReportingCoordinator) this.target).getClass();
        boolean deleted = true;

                if (task.isSuccessful()) {
        // success: log the enqueued report
        CrashReport report = (CrashReport) task.getResult();
        Logger.DEFAULT.debug(
                StringBuilders.of("Crashlytics report successfully enqueued to DataTransport: ")
                        .append(report.getSessionId())
                        .toString()
        );

        // try to delete the local report file
        File reportFile = report.getReportFile();
        // A failed delete only logs a warning and the result stays true, so the report file may
        // remain on disk.
        if (reportFile.delete()) {
            Logger.DEFAULT.debug(
                    StringBuilders.of("Deleted report file: ")
                            .append(reportFile.getPath())
                            .toString()
            );
        } else {
            Logger.DEFAULT.w(
                    StringBuilders.of("Crashlytics could not delete report file: ")
                            .append(reportFile.getPath())
                            .toString(),
                    null
            );
        }
    } else {
        // failure: log the exception
        Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.getException()
        );
        // Only the failure branch sets false.
        deleted = false;
    }

    return deleted;
}

    /**
     * Passes the bitmap and both handle positions on to the body shape editor unchanged.
     */
    @Override
    public void onBitmapReady(Bitmap src, int topHandlePx, int bottomHandlePx) {
        ((com.king.desy.xolo.BodyShape.BodyShapeEditor) this.target).drawStep(src, topHandlePx, bottomHandlePx);
    }

    /**
     * Confirms the current body shape tool through commitTool.
     */
    @Override
    public void onCommit() {
        ((com.king.desy.xolo.BodyShape.BodyShapeTool) this.target).commitTool();
    }

    @Override
    public void onItemSelected(int position) {
        // The default kind serves the editor. Each tool publishes the current bitmap through
        // AppConfig.bitmapE before launching with request code 900, so the bitmap must be set
        // first.
        switch (this.kind) {
            // Positions 0 to 16 map to tools. Position 4 toggles the sub-tool list instead of
            // launching a screen.
            default: {
                EditorNextActivity activity = (EditorNextActivity) this.target;

                // counter is set to 1 for positions 0, 1, 2, 3 and 12, and to 16 for position 5.
                // Every other position leaves it unchanged, so that tool sees whatever value the
                // previous launch left.
                if (position == 0) {
                    // Every launching branch hides the sub-tool list, so it is not left open over
                    // the returning editor.
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.counter = 1;
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    activity.startActivityForResult(new Intent(activity, CropperActivity.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 1) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.counter = 1;
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    activity.startActivityForResult(new Intent(activity, FilterActivty.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 2) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    AppConfig.counter = 1;
                    activity.startActivityForResult(new Intent(activity, AdjustActivty.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 3) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    AppConfig.counter = 1;
                    activity.startActivityForResult(new Intent(activity, DesyActivity.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 4) {
                    // A value of 0 is View.VISIBLE, so a visible list slides down and a hidden one
                    // slides up. A fresh adapter, whose callbacks are an EditorCallbacks built
                    // with kind 11, is set on every tap.
                    if (activity.binding.subToolsList.getVisibility() == 0) {
                        activity.slideDown(activity.binding.subToolsList);
                    } else {
                        activity.slideUp(activity.binding.subToolsList);
                    }
                    ToolListAdapter toolListAdapter = new ToolListAdapter(activity.subTools, new EditorCallbacks(activity, 11));
                    activity.binding.subToolsList.setAdapter(toolListAdapter);
                } else if (position == 5) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    AppConfig.counter = 16;
                    Intent intent = new Intent(activity, RemoveActivity.class);
                    // Only the remove, exposure and blur tools receive iFrom=false.
                    intent.putExtra("iFrom", false);
                    activity.startActivityForResult(intent, 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 6) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    activity.startActivityForResult(new Intent(activity, HSLActivity.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 7) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    activity.startActivityForResult(new Intent(activity, StickerActivity.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 8) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    Intent intent = new Intent(activity, ExposureActivity.class);
                    intent.putExtra("iFrom", false);
                    activity.startActivityForResult(intent, 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 9) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    activity.startActivityForResult(new Intent(activity, PaintActivity.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 10) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    activity.startActivityForResult(new Intent(activity, MosaicActivity.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 11) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    activity.startActivityForResult(new Intent(activity, TextActivity.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 12) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    AppConfig.counter = 1;
                    Intent intent = new Intent(activity, BlurAllActivity.class);
                    intent.putExtra("iFrom", false);
                    activity.startActivityForResult(intent, 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 13) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    activity.startActivityForResult(new Intent(activity, RatioActivity.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 14) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    activity.startActivityForResult(new Intent(activity, BodyMainActivity.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 15) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    activity.startActivityForResult(new Intent(activity, MirrorActivity.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else if (position == 16) {
                    activity.binding.subToolsList.setVisibility(View.GONE);
                    AppConfig.bitmapE = activity.binding.editorView.getCurrentBitmap();
                    activity.startActivityForResult(new Intent(activity, SquareEditActivity.class), 900);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    // Any other position, including a negative one, launches nothing. The static
                    // host code is read and the activity null-checked.
                    int HOST_CODE = EditorNextActivity.hostCode;

                    activity.getClass();
                }

                break;
            }

            // Position 0 shows the color controls and hides the size panel, and position 1 does
            // the reverse. Other positions change no view.
            case 11: {
                NeonActivity activity = (NeonActivity) this.target;

                if (position == 0) {
                    activity.binding.colorLayout.setVisibility(View.VISIBLE);
                    activity.binding.colorRecycler.setVisibility(View.VISIBLE);
                    activity.binding.sizeLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    activity.binding.colorLayout.setVisibility(View.GONE);
                    activity.binding.sizeLayout.setVisibility(View.VISIBLE);
                    activity.binding.colorRecycler.setVisibility(View.GONE);
                } else {
                    Bitmap shape = NeonActivity.sharedBitmap;

                    activity.getClass();
                }

                break;
            }
        }
    }

    @Override
    public void onItemRemoved(int rawPosition) {
        // Kind 13 delegates to PatternActivity. Kind 12 and the default handle overlay and mosaic
        // the same way: unlock the item, refresh the adapter, then persist a removed flag.
        switch (this.kind) {
            case 13:
                ((PatternActivity) this.target).markRemoved(rawPosition);
                break;

            case 12: {
                OverlayActivity activity = (OverlayActivity) this.target;

                // rawPosition indexes both the group list and that group's items, so both need at
                // least rawPosition+1 entries or get throws IndexOutOfBoundsException.
                BackdropItem item = (activity.categories.get(rawPosition))
                        .items.get(rawPosition);

                // The adapter is refreshed only when the lock state actually changes.
                if (item.locked) {
                    item.setLocked(false);
                    activity.adapter.notifyDataSetChanged();
                }

                // The key is "is_removed_" plus the position, so position 3 writes
                // is_removed_3=true. apply() updates the in-memory preferences at once and writes
                // to disk in the background.
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("is_removed_" + rawPosition, true);
                editor.apply();
                break;
            }

            default: {
                MosaicActivity activity = (MosaicActivity) this.target;

                BackdropItem item = (activity.mosaicGroups.get(rawPosition))
                        .items.get(rawPosition);

                if (item.locked) {
                    item.setLocked(false);
                    activity.adapter.notifyDataSetChanged();
                }

                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("is_removed_" + rawPosition, true);
                editor.apply();
                break;
            }
        }
    }

    /**
     * Kind 10 loads a drip style, kind 9 a backdrop and every other kind a sky image. The bitmap
     * arrives later in the Glide target callback.
     */
    public void onImagePicked(int position, String assetPath) {
        switch (this.kind) {
            case 10: {
                DripActivity activity = (DripActivity) this.target;
                // The helper is shown before the asynchronous load starts, and the bitmap is
                // handed to DripBitmapCallback.
                activity.watermarkHelper.show();

                Glide.with(activity).asBitmap().load(assetPath).into(new DripBitmapCallback(activity));
                break;
            }

            case 9: {
                BackdropActivity activity = (BackdropActivity) this.target;
                // The path is stored before any branching, so a pro, locked or gallery choice also
                // overwrites backgroundPath.
                activity.backgroundPath = assetPath;

                // Position 0 opens the system picker for any image type, with request code 20. The
                // choice comes back through the activity's result callback.
                if (position == 0) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, 20);
                } else if (activity.bgCategories.get(0).items.get(position).isPro) {
                    activity.startActivityForResult(new Intent(activity, ProActivity.class), 1);
                } else {
                    if (activity.bgCategories.get(0).items.get(position).locked) {
                        new LoadingDialog(activity, new ActivityCallbacks(activity, 3), position).show();
                    } else {
                        activity.adHelper.show();
                        Glide.with(activity).asBitmap().load(assetPath).into(new BackdropBlurCallback(activity));
                    }
                }
                break;
            }

            default: {
                SkyMainActivity activity = (SkyMainActivity) this.target;

                // The order matches the backdrop case: pro items go to ProActivity, locked items
                // to a LoadingDialog, and only free, unlocked items are loaded.
                if (activity.categories.get(0).items.get(position).isPro) {
                    activity.startActivityForResult(new Intent(activity, ProActivity.class), 1);
                } else {
                    if (activity.categories.get(0).items.get(position).locked) {
                        new LoadingDialog(activity, new ActionDispatcher(activity, 10), position).show();
                    } else {
                        activity.loadingDialog.show();
                        Glide.with(activity).asBitmap().load(assetPath).into(new SkyBitmapCallback(activity));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void invoke(int point) {
        // Kind 4 restores the brush snapshot, kind 5 updates the scale, and the default builds the
        // warp mesh for the third body-shape editor.
        switch (this.kind) {
            case 4: {
                com.king.desy.xolo.BodyShape.BodyShapeBrush activity = (com.king.desy.xolo.BodyShape.BodyShapeBrush) this.target;

                // A recycled bitmap cannot be drawn, so the snapshot is recreated as a mutable
                // copy of the source before touch handling is detached.
                if (activity.snapshot.isRecycled()) {
                    activity.snapshot = activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                activity.scaleImage.setOnTouchInterface(null);
                break;
            }

            case 5: {
                com.king.desy.xolo.BodyShape.BodyShapeEditor2 activity = (com.king.desy.xolo.BodyShape.BodyShapeEditor2) this.target;

                // ScaleUpdateTask runs with the point only while a save is pending.
                if (activity.pendingSave) {
                    new Thread(new ScaleUpdateTask(activity, point)).run();
                }
                break;
            }

            default: {
                com.king.desy.xolo.BodyShape.BodyShapeEditor3 activity = (com.king.desy.xolo.BodyShape.BodyShapeEditor3) this.target;

                activity.selectionBox.setVisibility(View.INVISIBLE);

                // The mesh is built only while no change is pending. Setting hasPendingChange at
                // the end blocks a rebuild until it is cleared.
                if (!activity.hasPendingChange) {
                    activity.timestamp = 0;
                    // In Android's 3x3 matrix values, index 0 is scale X, index 4 is scale Y,
                    // index 2 is translation X and index 5 is translation Y.
                    activity.previewImage.getImageMatrix().getValues(activity.matrixBuffer);

                    final float offsetX = activity.matrixBuffer[2];
                    final float offsetY = activity.matrixBuffer[5];
                    final float scaleX = activity.matrixBuffer[0];
                    final float scaleY = activity.matrixBuffer[4];

                    // Maps the selection box from view coordinates to bitmap pixels. For example,
                    // a box translation of 300 with offset 100 and scale 2 gives frameX 100, and a
                    // box width of 200 gives width 100.
                    float x = ((activity.selectionBox.getTranslationX()) - offsetX) / scaleX;
                    activity.frameX = Math.round(x);

                    float y = ((activity.selectionBox.getTranslationY()) - offsetY) / scaleY;
                    activity.frameY = (int) Math.round(y);

                    int width = Math.round((activity.selectionBox.getWidth()) / scaleX);
                    int height = Math.round((activity.selectionBox.getHeight()) / scaleY);

                    float halfW = width / 2.0f;
                    float halfH = height / 2.0f;

                    float warpCenterX = halfW;
                    float warpCenterY = 0.0f;

                    // Clips against the left and top edges. For frameX -20 and width 100, width
                    // becomes 80 and the warp center moves from 50 to 30, so it stays over the
                    // same bitmap point. At the top, warpCenterY records the rows cut off so the
                    // sine phase still starts at the box's original top.
                    if (activity.frameX < 0) {
                        width += activity.frameX;
                        warpCenterX += activity.frameX;
                        activity.frameX = 0;
                    }

                    if (activity.frameY < 0) {
                        warpCenterY = -activity.frameY;
                        height += activity.frameY;
                        activity.frameY = 0;
                    }

                    // Clips against the right and bottom edges, so createBitmap never reads past
                    // the working bitmap.
                    width = Math.min(width, activity.workingBitmap.getWidth() - activity.frameX);
                    height = Math.min(height, activity.workingBitmap.getHeight() - activity.frameY);

                    // A region narrower or shorter than 50 pixels is ignored. No undo copy or mesh
                    // is made and hasPendingChange stays false. This also guarantees rows is at
                    // least 5, so rowHeight never divides by zero.
                    if (width >= 50 && height >= 50) {
                        // The undo bitmap holds the unwarped copy of the clipped region.
                        activity.undoBitmap = Bitmap.createBitmap(
                                activity.workingBitmap,
                                activity.frameX,
                                activity.frameY,
                                width,
                                height);

                        // The mesh has 10 columns and height/10 rows, capped at 30. Height 120
                        // gives 12 rows of 10 px, and height 500 gives 30 rows of about 16.7 px.
                        activity.meshWidth = 10;
                        float columnWidth = width / 10f;
                        int rows = height / 10;
                        if (rows > 30) {
                            rows = 30;
                        }
                        activity.meshHeight = rows;
                        float rowHeight = height / (float) rows;

                        // Each of the (10+1)*(rows+1) vertices takes an x and a y float. With 12
                        // rows that is 11*13*2 = 286.
                        int count = (10 + 1) * ((activity.meshHeight + 1) * 2);
                        activity.spareCount = count;

                        activity.meshVertices = new float[count];
                        activity.scratchPoints = new float[count];

                        // Vertices are stored row by row, 11 per row. k/2 is the vertex index, its
                        // remainder by 11 is the column and its quotient is the row.
                        for (int k = 0; k < activity.spareCount; k += 2) {
                            int cellIndex = k / 2;
                            int column = cellIndex % (10 + 1);

                            float x_pos = columnWidth * column;
                            float y_pos = rowHeight * (cellIndex / (10 + 1));

                            activity.meshVertices[k] = x_pos;
                            activity.meshVertices[k + 1] = y_pos;

                            // Edge columns keep a zero offset, so the region's side borders stay
                            // fixed. An inner vertex moves by columnWidth*(x-warpCenterX)/halfW
                            // times sin(pi*(y+warpCenterY)/(2*halfH)), which is 0 at the box top,
                            // 1 at mid-height and 0 at its bottom. All y offsets stay 0 from array
                            // initialization.
                            if (!(column == 0 || column == 10)) {
                                activity.scratchPoints[k] =
                                        (((float) Math.sin(3.141592653589793d * (double) (y_pos + warpCenterY) / (2.0f * halfH)) * columnWidth)
                                                * (x_pos - warpCenterX))
                                                / halfW;
                            }
                        }

                        // Set only after both arrays are filled, so the pending flag always means
                        // a complete mesh exists.
                        activity.hasPendingChange = true;
                    }
                }

                break;
            }
        }
    }

    /**
     * The target and kind must be paired so that every cast in the called method succeeds.
     */
    public EditorActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
