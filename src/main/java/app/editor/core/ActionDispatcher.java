/*
 * Routes callbacks from many listener interfaces to one target object fixed at construction. Each
 * callback casts target to the one type it serves, then either forwards to it or edits that
 * object's views and fields. The caller must therefore pair each dispatcher with a target of the
 * right type for the callback it will receive. Only onItemRemoved reads mode, which picks among
 * three target types; every other callback ignores it. The task continuation and the
 * critical-section body both return null, so callers get no value from them.
 */
package app.editor.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import adcallbacks.RewardListener;

import adreward.RewardItem;

import ads.InterstitialAdManager2;
import ads.SplashAdManager;

import databinding.ActivityBlurBinding;
import app.blur.ZoomTouchListener;
import dialog.LoadingDialog;
import app.startup.AppConfig;
import app.startup.ColorPicker;

import async.Continuation;
import async.Task;
import async.TaskCompletionSource;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.king.desy.xolo.BodyShape.BodyShapeEditor3;
import com.king.desy.xolo.BodyShape.ImageSaver;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.Filter.FilterAdapter;
import com.king.desy.xolo.Paint.PaintAdapter;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Ratio.RatioActivity;
import com.king.desy.xolo.Share.ShareActivity;
import com.king.desy.xolo.Square.SplashMaskAdapter;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import model.BackdropItem;

import media.MediaSaver;

import sync.Guard;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

// One callback object for many targets; mode selects the branch where a method is shared.
public final class ActionDispatcher implements Guard.CriticalSection, Continuation, RewardListener, ZoomTouchListener.ActionMoveListener, ImageSaver.Callback, ColorPicker.OnColorPickedListener, LoadingDialog.UnlockListener, OnFailureListener, OnSuccessListener, FilterAdapter.FilterSelectionListener, SplashAdManager.SplashListener, PaintAdapter.OnColorSelectedListener, SplashMaskAdapter.SquareEditCallback, WebViewCompat.WebMessageListener, MediaSaver.SaveListener {
    /**
     * Read only by onItemRemoved: 6 and 7 pick their own branches, and every other value falls to
     * the sky-screen branch.
     */
    public final int mode;
    /**
     * Cast anew in every callback, so a target of the wrong type fails with ClassCastException
     * only when that callback fires.
     */
    public final Object target;

    public ActionDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onShareReady(String str) {
        // Saving is switched off on the puzzle view and the watermark helper is dismissed before
        // the share screen starts. The received string is passed as an extra under the key shown.
        CollageActivity activity = (CollageActivity) target;
        activity.binding.puzzleView.setSave(false);
        activity.watermarkHelper.dismiss();
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("yyyyMMdd_HHmmss", str);
        activity.startActivity(intent);
    }

    @Override
    public final Object execute() {
        ((ActivityFilterBinding) target).clientMetricsStore.resetClientMetrics();
        // Always null; resetting the metrics is the whole effect.
        return null;
    }

    @Override
    public final void onActionMove(float f, float f2) {
        BlurAllActivity activity = (BlurAllActivity) target;
        activity.binding.blurView.getLocationInWindow(activity.location);
        // top is the blur view's window y minus the status bar (skipped in full screen), minus 50
        // px and the normal margin; e.g. y 300, status bar 24 and margin 16 give 210.
        int top = activity.location[1] - (BlurAllActivity.isFullScreen(activity) ? 0 : BlurAllActivity.getStatusBarHeight(activity)) - 50
                - activity.getResources().getDimensionPixelSize(R.dimen.margin_normal);
        // Center the zoom preview on the touch point
        ActivityBlurBinding binding = activity.binding;
        View zoomContainer = binding.zoomContainer;
        float left = activity.location[0];
        // Touch x is scaled, shifted by the view's left edge, then reduced by half the preview
        // width; e.g. scale 2, f 100, left 40 and preview width 200 give x 140.
        zoomContainer.setX(activity.scale * f + left - binding.zoomPreview.getWidth() / 2);
        binding = activity.binding;
        // The y position also subtracts offsetY, so the preview sits that far above the scaled
        // touch.
        binding.zoomContainer.setY(activity.scale * f2 + top - binding.zoomPreview.getWidth() / 2 - activity.offsetY);
        // The offset is divided by scale to bring it into view coordinates; e.g. offsetY 60 at
        // scale 2 moves the touch point up by 30.
        activity.binding.blurView.setTouchPoint(f, f2 - activity.offsetY / activity.scale, true);
        activity.binding.blurView.invalidate();
        // Stored coordinates are truncated to whole pixels, so 12.9 becomes 12.
        activity.touchX = (int) f;
        activity.touchY = (int) f2;
    }

    @Override
    public final void onItemRemoved(int i) {
        // Mode 6 hands the index to the backdrop screen. Mode 7 and the default unlock the item in
        // place and persist a removed flag.
        switch (mode) {
            case 6:
                ((BackdropActivity) target).markRemoved(i);
                return;
            case 7:
                {
                    DripActivity activity = (DripActivity) target;
                    BackdropItem item = activity.groups.get(i).items.get(i);
                    // Only a locked item triggers the adapter refresh; the flag below is written
                    // either way.
                    if (item.locked) {
                        item.setLocked(false);
                        activity.bgAdapter.notifyDataSetChanged();
                    }
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    // The key carries the index, e.g. index 3 writes "is_removed_3"; apply()
                    // writes it asynchronously.
                    editor.putBoolean("is_removed_" + i, true);
                    editor.apply();
                    return;
                }
            default:
                {
                    SkyMainActivity activity = (SkyMainActivity) target;
                    BackdropItem item = activity.categories.get(i).items.get(i);
                    if (item.locked) {
                        item.setLocked(false);
                        activity.adapter.notifyDataSetChanged();
                    }
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    // Uses the same per-index key as the drip branch, stored in the sky screen's
                    // own preferences.
                    editor.putBoolean("is_removed_" + i, true);
                    editor.apply();
                    return;
                }
        }
    }

    @Override
    public final void onColorPicked(int i) {
        ((RatioActivity) target).binding.backgroundView.setBackgroundColor(i);
    }

    @Override
    public final void onFailure(Exception exc) {
        NeonActivity activity = (NeonActivity) target;
        // Dismisses the helper dialog, shows a short toast and closes the screen, so any failure
        // ends the neon screen.
        activity.adHelper.dismiss();
        Toast.makeText(activity, "Try again...", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public final void onSuccess(Object obj) {
        SilhoetteActivity activity = (SilhoetteActivity) target;
        MLImageSegmentation segmentation = (MLImageSegmentation) obj;
        Bitmap foreground = segmentation.foreground;
        // A null foreground sends both bitmaps to AppConfig.bitmapE. Either way the dialog is
        // dismissed and the image is shown with the same color filter.
        if (foreground != null) {
            activity.originalBitmap = segmentation.original;
            activity.foregroundBitmap = foreground;
            activity.loadingDialog.dismiss();
            activity.binding.silhouetteImage.setImageBitmap(activity.foregroundBitmap);
            activity.binding.silhouetteImage.setColorFilter(-16777216);
        } else {
            activity.foregroundBitmap = activity.originalBitmap = AppConfig.bitmapE;
            activity.loadingDialog.dismiss();
            activity.binding.silhouetteImage.setImageBitmap(activity.foregroundBitmap);
            activity.binding.silhouetteImage.setColorFilter(-16777216);
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ((InterstitialAdManager2) target).grantReward();
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) target;
        // A successful task's result is copied to the source. A failed task whose exception is
        // null leaves the source untouched.
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else if (task.getException() != null) {
            source.setException(task.getException());
        }
        // The continuation's own return value is always null.
        return null;
    }

    /**
     * Forwards the bitmap and both ints unchanged to the editor's drawStep.
     */
    @Override
    public final void onBitmapReady(Bitmap bitmap, int i, int i2) {
        ((BodyShapeEditor3) target).drawStep(bitmap, i, i2);
    }

    /**
     * Forwards every argument of the web message unchanged to the bridge's callback handler.
     */
    @Override
    public final void onPostMessage(WebView webView, WebMessageCompat message, Uri uri, boolean z, JavaScriptReplyProxy replyProxy) {
        ((WebViewBridgeInterface) target).onHandleCallback(webView, message, uri, z, replyProxy);
    }
}
