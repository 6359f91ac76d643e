/*
 * Routes events from several editor lists and controls to the screen they belong to. Each entry
 * point switches on kind and casts target to that screen's type, and a kind a method does not
 * handle is ignored. The asset pickers share one flow: the tapped item is looked up by position in
 * the screen's first group, and each item goes one of three ways. Pro items open ProActivity for a
 * result. Ad items open a LoadingDialog carrying a per-screen callback and the position. Free
 * items are fetched with Glide into a callback that receives the bitmap. Kind 3 redraws a
 * brush-size preview, and kind 2 passes a ready bitmap to the body shape editor.
 */
package com.google.android.material.textfield;

import android.content.Intent;
import android.graphics.Bitmap;

import app.callbacks.ActivityCallback;
import app.drip.ScaledBitmapCallback;
import app.editor.clicks.ActivityCallbacks;
import app.editor.core.ActionDispatcher;
import app.effect.listeners.ForegroundBitmapCallback;
import backdrop.BackdropBlurCallback;
import com.bumptech.glide.Glide;
import app.collage.listener.CollageToolListener;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Effect.BackDrop.BackDropMaterialAdapter;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Drip.DripBgAdapter;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.Pattern.ProBgAdapter;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.Sticker.StickerListAdapter;
import dialog.LoadingDialog;
import model.BackdropItem;

import com.king.desy.xolo.BodyShape.BodyShapeBrush;
import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.ImageSaver;
import com.marcinmoskala.arcseekbar.ProgressListener;

/**
 * Merged item callback of the app that the build moved into this package: one instance per
 * screen and kind; a(position, path) casts target to the type its kind expects.
 */
public final class m_2 implements ProgressListener, ImageSaver.Callback, BackDropMaterialAdapter.BackDropMaterialListener,
        DripBgAdapter.OnBackgroundSelectListener, ProBgAdapter.ProBgMarker, StickerListAdapter.OnStickerSelectListener {
    /**
     * The screen or brush this instance serves. Its runtime type must match what kind expects, or
     * the cast in the handler throws ClassCastException.
     */
    public final Object target;
    /**
     * Chooses the branch in every entry point. The same number names the same screen across
     * methods, for example 4 collage and 5 backdrop.
     */
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void invoke(int progress) {
        switch (kind) {
            case 3: {
                // The size bar sets the brush radius (1 to 11 cells) and shows it as a circle in
                // the middle of the photo.
                BodyShapeBrush brush = (BodyShapeBrush) target;
                // Example: cellWidth 20 and progress 50 give 20 × (1 + 5.0) = 120. The float
                // division keeps tenths, so progress 5 gives 20 × 1.5 = 30 rather than 20.
                brush.brushRadius = (int) (brush.cellWidth * (1 + progress / 10f));
                // Painting the saved snapshot first wipes the circle drawn for the previous value;
                // without it every bar step would leave another ring on the canvas.
                brush.canvas.drawBitmap(brush.snapshot, 0f, 0f, null);
                brush.canvas.drawCircle(brush.sourceBitmap.getWidth() / 2f, brush.sourceBitmap.getHeight() / 2f, brush.brushRadius, brush.circlePaint);
                // Changes to the canvas are only seen once scaleImage redraws.
                brush.scaleImage.invalidate();
                break;
            }
        }
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, int from, int to) {
        switch (kind) {
            case 2:
                ((BodyShapeEditor) target).drawStep(bitmap, from, to);
                break;
        }
    }

    /**
     * A sticker category picked (4 collage): Pro opens the Pro screen, video the unlock dialog,
     * the others fill the sticker grid with that category.
     */
    @Override
    public final void onItemSelected(int position, String path) {
        switch (kind) {
            case 4: {
                CollageActivity activity = (CollageActivity) target;
                // position counts within the first section only, so the list on screen must show
                // that section's items in the same order.
                BackdropItem item = activity.stickerSections.get(0).items.get(position);
                if (item.isPro) {
                    activity.startActivityForResult(new Intent(activity, ProActivity.class), 1);
                } else if (item.isAd) {
                    // A new CollageToolListener is made for each tap, and the dialog gets position
                    // so the unlock can act on the tapped item.
                    new LoadingDialog(activity, new CollageToolListener(activity), position).show();
                } else {
                    activity.loadStickers(position);
                }
                break;
            }
        }
    }

    /**
     * An asset picked in a list (5 backdrop, 6 drip background, 8 pattern): Pro items open the
     * Pro screen, video items the unlock dialog, the others are loaded (a backdrop fills the
     * whole drop frame).
     */
    public final void a(int position, String path) {
        switch (kind) {
            case 5: {
                BackdropActivity activity = (BackdropActivity) target;
                // Read from a static list on BackdropActivity, while the drip and pattern screens
                // keep their groups in instance fields.
                BackdropItem item = BackdropActivity.backdropCategories.get(0).items.get(position);
                if (item.isPro) {
                    activity.startActivityForResult(new Intent(activity, ProActivity.class), 1);
                } else if (item.isAd) {
                    new LoadingDialog(activity, new ActivityCallbacks(activity, 3), position).show();
                } else {
                    // Set before the load starts, so dropPath already holds the new path when
                    // BackdropBlurCallback gets the bitmap. The Pro and ad branches leave it
                    // unchanged.
                    activity.dropPath = path;
                    activity.adHelper.show();
                    // Glide decodes asynchronously; the activity only changes when the callback
                    // receives the bitmap.
                    Glide.with(activity).asBitmap().load(path).into(new BackdropBlurCallback(activity));
                }
                break;
            }
            case 6: {
                DripActivity activity = (DripActivity) target;
                BackdropItem item = activity.groups.get(0).items.get(position);
                if (item.isPro) {
                    activity.startActivityForResult(new Intent(activity, ProActivity.class), 1);
                } else if (item.isAd) {
                    new LoadingDialog(activity, new ActionDispatcher(activity, 7), position).show();
                } else {
                    activity.watermarkHelper.show();
                    // Unlike the backdrop case, the path is not stored on the activity; only the
                    // loaded bitmap reaches it.
                    Glide.with(activity).asBitmap().load(path).into(new ScaledBitmapCallback(activity));
                }
                break;
            }
            case 8: {
                PatternActivity activity = (PatternActivity) target;
                BackdropItem item = activity.proGroups.get(0).items.get(position);
                if (item.isPro) {
                    activity.startActivityForResult(new Intent(activity, ProActivity.class), 1);
                } else if (item.isAd) {
                    // The same three-way choice as above, with this screen's own unlock callback
                    // kind.
                    new LoadingDialog(activity, new ActivityCallback(activity, 11), position).show();
                } else {
                    activity.loadingDialog.show();
                    Glide.with(activity).asBitmap().load(path).into(new ForegroundBitmapCallback(activity));
                }
                break;
            }
        }
    }
}
