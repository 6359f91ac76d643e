/*
 * Routes callbacks from many unrelated listener interfaces to one target object. Each method casts
 * target to the single type its interface is wired to, so an instance must be built with a
 * matching target or the cast throws ClassCastException. Only onColorSelected reads kind. The
 * methods share no state beyond the two final fields, and each one applies its whole effect to the
 * target in a single call.
 */
package k4;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import color.photo.view.ColorSeekBar;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.BodyShape.ScaleImage;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Effect.PixLab.PixLabActivity;
import com.king.desy.xolo.Effect.Splash.PolishSplashView;
import com.king.desy.xolo.Effect.Splash.SplashEffectActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Ratio.RatioActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import l4.w_2;

import org.json.JSONArray;
import org.json.JSONObject;

import p8.l0_2;

public final class p_2 implements m4.b_2.a_2, w_2.a_2, o8.b_2, z6.b_2,
        app.blur.ZoomTouchListener.ActionDownListener, com.king.desy.xolo.BodyShape.ImageSaver.Callback,
        ScaleImage.ScaleListener, com.king.desy.xolo.Paint.ColorAdapter.OnColorSelectedListener, ColorSeekBar.OnColorChangeListener,
        app.ui.adapter.OnItemSelectListener, com.android.billingclient.api.j_2,
        com.king.desy.xolo.Effect.Pattern.DegradeAdapter.OnDegradeSelectedListener {

    // DegradeAdapter.OnDegradeSelectedListener
    @Override
    public final void onItemSelected(int position, String path) {
        // Only items that are neither pro nor video-ad have the image at path loaded into the
        // ratio screen's overlay; for any other item this listener does nothing.
        RatioActivity ratioActivity = (RatioActivity) this.target;
        if (!ratioActivity.degradeItems.get(position).isPro && !ratioActivity.degradeItems.get(position).isVideoAd) {
            com.bumptech.glide.Glide.with(ratioActivity).asBitmap().load(path).into(new ratio.OverlayTarget(ratioActivity));
        }
    }

    // w_2.a_2
    @Override
    public final Object apply(Object o) {
        w_2 store = (w_2) this.target;
        Cursor cursor = (Cursor) o;
        b4.b_2 constant = w_2.f;
        // getClass() here only throws NullPointerException when the target is null.
        store.getClass();
        // Each row gives an int in column 0 and a string in column 1, and each pair goes to
        // store.i with MAX_RETRIES_REACHED; an empty cursor makes no calls.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String text = cursor.getString(1);
            store.i(id, h4.c_2.a_2.MAX_RETRIES_REACHED, text);
        }
        return null;
    }

    // o8.b_2
    @Override
    public final void f(o8.a_2 handler) {
        l8.b_2 holder = (l8.b_2) this.target;
        // The check and the add happen under the holder's lock, so other code synchronized on
        // holder cannot swap b between them. The handler is recorded in c only while b is an
        // o8.c_2, but it is passed to b.f in every case.
        synchronized (holder) {
            if (holder.b instanceof o8.c_2) {
                holder.c.add(handler);
            }
            holder.b.f(handler);
            return;
        }
    }

    // z6.b_2
    @Override
    public final Object then(z6.j_2 task) {
        ExecutorService executor = l0_2.a;
        z6.k_2 source = (z6.k_2) this.target;
        // When o() is true, k() goes to source.d. Otherwise a non-null j() goes to source.c, and a
        // null j() leaves source untouched. The result is always null.
        if (task.o()) {
            source.d(task.k());
            return null;
        }
        if (task.j() != null) {
            source.c(task.j());
        }
        return null;
    }

    // ZoomTouchListener.ActionDownListener
    @Override
    public final void onActionDown(float x, float y) {
        BlurAllActivity blurAllActivity = (BlurAllActivity) this.target;
        if (blurAllActivity.needsReset) {
            blurAllActivity.needsReset = false;
            blurAllActivity.binding.blurView.reset();
        }
        databinding.ActivityBlurBinding binding = blurAllActivity.binding;
        // The handle is centred on the touch by half the anchor width on both axes, and its Y is
        // lifted further by offsetY.
        binding.handle.setX(x - (binding.anchor.getWidth() / 2));
        databinding.ActivityBlurBinding currentBinding = blurAllActivity.binding;
        currentBinding.handle.setY((y - (currentBinding.anchor.getWidth() / 2)) - blurAllActivity.offsetY);
        blurAllActivity.binding.blurView.getLocationInWindow(blurAllActivity.location);
        int statusBar = BlurAllActivity.isFullScreen(blurAllActivity) ? 0 : BlurAllActivity.getStatusBarHeight(blurAllActivity);
        int[] location = blurAllActivity.location;
        // This is the blur view's vertical origin in touch coordinates: its window top, minus the
        // status bar (0 when full screen), minus 50 and the normal margin. Example: top 300, bar
        // 60 and margin 16 give 174.
        int dimensionPixelSize = (((location[1] - statusBar) - 50) - blurAllActivity.getResources().getDimensionPixelSize(R.dimen.margin_normal));
        float scaleX = blurAllActivity.binding.blurView.getScaleX();
        // The touch is moved into view space by removing the origin and dividing both axes by
        // scaleX. Example: x 500, left 20 and scaleX 2 give 240; y 474 with origin 174 gives 150,
        // less offsetY / scale.
        blurAllActivity.binding.blurView.moveTo((x - location[0]) / scaleX, ((y - dimensionPixelSize) / scaleX) - (blurAllActivity.offsetY / blurAllActivity.scale));
        blurAllActivity.binding.blurView.invalidate();
    }

    // ImageSaver.Callback
    @Override
    public final void onBitmapReady(Bitmap bitmap, int previousStep, int nextStep) {
        com.king.desy.xolo.BodyShape.BodyShapeEditor2 bodyShapeEditor2 = (com.king.desy.xolo.BodyShape.BodyShapeEditor2) this.target;
        // The image is rebuilt from three bands of the current history entry: the part above the
        // strip, the new strip, and the part below baseHeight + toolValue. A band is cut only when
        // its height is positive.
        if (bitmap != null) {
            com.king.desy.xolo.BodyShape.BodyShapeEditor2.HistoryEntry entry =
                    (com.king.desy.xolo.BodyShape.BodyShapeEditor2.HistoryEntry) bodyShapeEditor2.history.get(bodyShapeEditor2.currentStep);
            // part of the image above the edited section
            Bitmap topPart = entry.baseHeight > entry.toolId
                    ? Bitmap.createBitmap(bodyShapeEditor2.workBitmap, 0, entry.verticalPadding, bodyShapeEditor2.sourceBitmap.getWidth(),
                    entry.baseHeight - entry.toolId)
                    : null;
            // Example: height 1000, baseHeight 400, toolValue 200, toolId 50 and verticalPadding
            // 50 give a 350-pixel top band cut from y 50 and a 350-pixel bottom band cut from y
            // 600.
            int height = bodyShapeEditor2.workBitmap.getHeight();
            // part of the image below the edited section
            Bitmap bottomPart = height - entry.baseHeight - entry.toolValue - entry.toolId > 0
                    ? Bitmap.createBitmap(bodyShapeEditor2.workBitmap, 0,
                    entry.baseHeight + entry.toolValue - (entry.verticalPadding - entry.toolId),
                    bodyShapeEditor2.sourceBitmap.getWidth(),
                    bodyShapeEditor2.workBitmap.getHeight() - entry.baseHeight - entry.toolValue - entry.toolId)
                    : null;
            bodyShapeEditor2.verticalOffset = entry.toolId;
            bodyShapeEditor2.maskTop = entry.baseHeight;
            bodyShapeEditor2.maskHeight = entry.toolValue;
            // Clearing first leaves only the three bands on the canvas, drawn at toolId,
            // baseHeight and baseHeight + toolValue.
            bodyShapeEditor2.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (topPart != null) {
                bodyShapeEditor2.canvas.drawBitmap(topPart, 0.0f, entry.toolId, (Paint) null);
                topPart.recycle();
            }
            bodyShapeEditor2.canvas.drawBitmap(bitmap, 0.0f, entry.baseHeight, (Paint) null);
            // The strip passed in is recycled here, so the caller must not use it after this
            // callback.
            bitmap.recycle();
            if (bottomPart != null) {
                bodyShapeEditor2.canvas.drawBitmap(bottomPart, 0.0f, entry.baseHeight + entry.toolValue, (Paint) null);
                bottomPart.recycle();
            }
            bodyShapeEditor2.scaleImage.invalidate();
            bodyShapeEditor2.stepIndex = nextStep;
            bodyShapeEditor2.currentStep = nextStep;
            View view = bodyShapeEditor2.maskLayout;
            float offsetY = bodyShapeEditor2.offsetY;
            float maskTop = bodyShapeEditor2.maskTop;
            // The mask follows the band in screen units. Example: a minimum scale of 0.5 and
            // maskTop 400 place it at 200 + offsetY - handleHalfHeight, and a maskHeight of 200
            // gives a 100-pixel mask.
            view.setTranslationY((bodyShapeEditor2.scaleImage.getCalculatedMinScale() * maskTop) + offsetY - bodyShapeEditor2.handleHalfHeight);
            ViewGroup.LayoutParams layoutParams = bodyShapeEditor2.heightMask.getLayoutParams();
            float maskHeight = bodyShapeEditor2.maskHeight;
            layoutParams.height = (int) (bodyShapeEditor2.scaleImage.getCalculatedMinScale() * maskHeight);
            bodyShapeEditor2.heightMask.requestLayout();
        } else {
            // With a null bitmap nothing is redrawn and the step rolls back to previousStep.
            bodyShapeEditor2.currentStep = previousStep;
        }
    }

    // ScaleImage.ScaleListener
    @Override
    public final void onCommit() {
        ((com.king.desy.xolo.BodyShape.BodyShapeEditor3) this.target).commitStep();
    }

    // ColorSeekBar.OnColorChangeListener
    @Override
    public final void onColorChanged(int color) {
        ((PixLabActivity) this.target).binding.previewImage.setColorFilter(color);
    }

    // app.ui.adapter.OnItemSelectListener
    @Override
    public final void onItemSelected(int position) {
        EditorNextActivity editorNextActivity = (EditorNextActivity) this.target;
        // Position 0 enables the brush in draw mode 1 and position 1 in mode 2; other positions
        // change nothing.
        if (position == 0) {
            editorNextActivity.photoEditor.brushDrawingView.setDrawMode(1);
            editorNextActivity.photoEditor.setBrushEnabled(true);
        } else if (position == 1) {
            editorNextActivity.photoEditor.brushDrawingView.setDrawMode(2);
            editorNextActivity.photoEditor.setBrushEnabled(true);
        } else {
            int requestCode = EditorNextActivity.requestCode;
            editorNextActivity.getClass();
        }
    }

    // com.android.billingclient.api.j_2
    @Override
    public final void e(com.android.billingclient.api.g result, List records) {
        ProActivity proActivity = (ProActivity) this.target;
        int requestCode = ProActivity.REQUEST_CODE;
        proActivity.getClass();
        // A null list makes no calls, and the result argument is never read.
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                PurchaseHistoryRecord record = (PurchaseHistoryRecord) records.get(i);
                record.getClass();
                ArrayList productIds = new ArrayList();
                JSONObject json = record.c;
                // Ids come from the productIds array when the JSON has one, otherwise from a
                // single productId; a record with neither adds no ids.
                if (json.has("productIds")) {
                    JSONArray array = json.optJSONArray("productIds");
                    if (array != null) {
                        for (int j = 0; j < array.length(); j++) {
                            productIds.add(array.optString(j));
                        }
                    }
                } else if (json.has("productId")) {
                    productIds.add(json.optString("productId"));
                }
                for (int k = 0; k < productIds.size(); k++) {
                    if (((String) productIds.get(k)).equals(proActivity.productId)) {
                        proActivity.unlockPro();
                    }
                }
            }
        }
    }

    // ColorAdapter.OnColorSelectedListener
    @Override
    public final void onColorSelected(int color) {
        // Kind 7 sets the collage brush colour, skipped when that view is null; any other kind
        // treats target as the splash screen.
        switch (this.kind) {
            case 7: {
                BrushDrawingView brushDrawingView = ((CollageEditorActivity) this.target).binding.brushDrawingView;
                if (brushDrawingView != null) {
                    brushDrawingView.setBrushColor(color);
                }
                return;
            }
            default: {
                SplashEffectActivity splashEffectActivity = (SplashEffectActivity) this.target;
                Bitmap bitmap = SplashEffectActivity.originalBitmap;
                splashEffectActivity.getClass();
                // The shared original is copied afresh each time, so tints from earlier picks are
                // not compounded.
                SplashEffectActivity.colorBitmap = SplashEffectActivity.copyBitmap(bitmap);
                Canvas canvas = new Canvas(SplashEffectActivity.colorBitmap);
                Paint paint = new Paint();
                // scale each channel of the bitmap by the chosen color's channel
                paint.setColorFilter(new ColorMatrixColorFilter(new float[]{((color >> 16) & 255) / 256.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, 0.0f, ((color >> 8) & 255) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                        (color & 255) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((color >> 24) & 255) / 256.0f, 0.0f}));
                // Example: colour 0xFF808080 scales red, green and blue by 128/256 = 0.5 and alpha
                // by 255/256.
                canvas.drawBitmap(SplashEffectActivity.colorBitmap, 0.0f, 0.0f, paint);
                PolishSplashView polishSplashView = splashEffectActivity.binding.splashView;
                polishSplashView.colorBitmap = SplashEffectActivity.colorBitmap;
                polishSplashView.matrix.getValues(polishSplashView.matrixValues);
                splashEffectActivity.binding.splashView.refresh();
                splashEffectActivity.binding.splashView.getClass();
                return;
            }
        }
    }

    // m4.b_2.a_2
    @Override
    public final Object c() {
        return ((l4.c_2) this.target).h();
    }

    /**
     * Read only by onColorSelected: 7 picks the collage branch, any other value the splash branch.
     */
    public final int kind;
    public final Object target;

    public p_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
