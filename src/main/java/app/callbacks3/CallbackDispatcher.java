/*
 * Adapts callbacks from many listener and task interfaces onto one object: each callback casts the
 * stored target to the type it expects and either forwards the event to it or changes that
 * target's fields and views. In the code shown, only the failure callback reads kind, using it to
 * choose which activity type the target is cast to. So a dispatcher is only usable for the
 * callbacks whose expected type matches what was passed as target, and any other call throws
 * ClassCastException. The content-commit callback is driven by ContentInputConnection, which hands
 * committed IME content here before the wrapped connection sees it.
 */
package app.callbacks3;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputContentInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.search.SearchBar;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.BodyShapeEditor2;
import com.king.desy.xolo.BodyShape.BodyShapeTool;
import com.king.desy.xolo.BodyShape.ImageSaver;
import com.king.desy.xolo.BodyShape.ScaleImage;
import com.king.desy.xolo.Download.CreationActivity;
import com.king.desy.xolo.Download.DownloadListener;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Portrait.PortraitActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhouetteEffectPresenter;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Share.ShareActivity;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import ui.action.DeleteImageClickListener;
import ads.NativeAdHelper;
import app.callbacks2.ActionClickListener;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import dialog.LoadingDialog;

import app.editor.core.DispatchListener;


import installations.InstallationToken;

import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;

import logging.LogLevel;

import p8.l0_2;

import app.startup.AppConfig;

import actions.ActivityAction;
import store.EventStore;

import targets.TargetListener;

import tasks.Continuation;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.Tasks;

import com.marcinmoskala.arcseekbar.ProgressListener;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import app.blur.ZoomTouchListener;

public final class CallbackDispatcher implements InputConnectionCompat.OnCommitContentListener, EventStore.EventStoreListener, AccessibilityManagerCompat.TouchExplorationStateChangeListener, SuccessContinuation, Continuation, NativeAd.OnNativeAdLoadedListener, ZoomTouchListener.ActionDownListener, ImageSaver.Callback, ScaleImage.ScaleListener, ProgressListener, DownloadListener.Callback, OnFailureListener, OnSuccessListener, SilhouetteEffectPresenter.SilhouetteEffectCallback, WebViewCompat.WebMessageListener, LoadingDialog.OnItemRemovedListener {
    /**
     * Tag fixed at construction. In the code shown, only onFailure reads it, to pick the activity
     * type that target is cast to.
     */
    public final int kind;
    /**
     * Receiver shared by every callback; each method casts it to its own expected type at call
     * time.
     */
    public final Object target;

    /**
     * Stores both values without checks, so a target of the wrong type only fails when a callback
     * casts it.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * When deleteMode is false, opens ShareActivity with the item at position. When true,
     * remembers position as selectedPos and shows a bottom delete dialog. position must be a valid
     * index into imagePaths.
     */
    public final void showMenu(int position, boolean deleteMode) {
        CreationActivity creationActivity = (CreationActivity) this.target;
        if (!deleteMode) {
            int currentMode = CreationActivity.mode;
            creationActivity.getClass();
            Intent intent = new Intent(creationActivity, ShareActivity.class);
            // The extra's key is the literal string shown; ShareActivity must read the same key to
            // get the image path.
            intent.putExtra("yyyyMMdd_HHmmss", creationActivity.imagePaths.get(position));
            creationActivity.startActivity(intent);
            return;
        }
        // Stored on the activity before the dialog is shown, so the chosen index is already set
        // when the delete row is tapped.
        creationActivity.selectedPos = position;
        Dialog dialog = new Dialog(creationActivity);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f).setDuration(500L);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            // The values -1, -2 and 80 are MATCH_PARENT, WRAP_CONTENT and Gravity.BOTTOM, giving a
            // full-width sheet sized to its content and pinned to the bottom of the screen.
            layoutParams.width = -1;
            layoutParams.height = -2;
            layoutParams.gravity = 80;
            window.setAttributes(layoutParams);
        }
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.delete);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.cancel);
        // The delete row's listener gets the activity, the dialog and the same position, so it can
        // remove that item and close the dialog.
        relativeLayout.setOnClickListener(new DeleteImageClickListener(creationActivity, dialog, position));
        imageView.setOnClickListener(new ActionClickListener(dialog, 7));
        dialog.show();
    }

    /**
     * Groups cursor rows into the target map keyed by column 0, adding an Entry built from columns
     * 1 and 2 to that key's set, which is created on first sight. Rows (5,a,b), (5,c,d) and
     * (7,e,f) give key 5 two entries and key 7 one. Entries that are equal under Entry's equals
     * collapse in the HashSet. Iteration starts from the cursor's current position, and the method
     * always returns null.
     */
    @Override // store.EventStore.EventStoreListener
    public final Object apply(Object input) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) input;
        LogLevel logLevel = EventStore.level;
        while (cursor.moveToNext()) {
            long key = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(key));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(key), set);
            }
            set.add(new EventStore.Entry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    /**
     * Clears the blur view once when needsReset is set, then moves the on-screen handle to the
     * touch point and points the blur view at the same image coordinates.
     */
    @Override // app.blur.ZoomTouchListener.ActionDownListener
    public final void onActionDown(float x, float y) {
        BlurAllActivity blurAllActivity = (BlurAllActivity) this.target;
        if (blurAllActivity.needsReset) {
            blurAllActivity.needsReset = false;
            blurAllActivity.binding.blurView.reset();
        }
        // Screen top of the image area. With location[1] 300, a status bar of 60 (not full screen)
        // and margin_normal 16, top is 300 - 60 - 50 - 16 = 174.
        int top = blurAllActivity.location[1] - (BlurAllActivity.isFullScreen(blurAllActivity) ? 0 : BlurAllActivity.getStatusBarHeight(blurAllActivity)) - 50 - blurAllActivity.getResources().getDimensionPixelSize(R.dimen.margin_normal);
        // Maps image x to the screen with scale and the left offset, then centres the handle using
        // integer division, so an anchor width of 41 gives -20.
        blurAllActivity.binding.handle.setX((x * blurAllActivity.scale) + blurAllActivity.location[0] + 0 + (blurAllActivity.binding.anchor.getWidth() / (-2)));
        // Same mapping for y, then lifted by offsetY so the handle sits above the finger.
        blurAllActivity.binding.handle.setY(((blurAllActivity.scale * y) + top + 0 + (blurAllActivity.binding.anchor.getWidth() / (-2))) - blurAllActivity.offsetY);
        // offsetY is in screen pixels, so it is divided by scale to get image units: with offsetY
        // 100 and scale 2, the blur point moves up by 50.
        blurAllActivity.binding.blurView.moveTo(x, y - (blurAllActivity.offsetY / blurAllActivity.scale));
        blurAllActivity.binding.blurView.invalidate();
    }

    /**
     * Counts the latch down whatever the task's outcome, so a thread waiting on it is released on
     * both success and failure.
     */
    @Override // tasks.Continuation
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = l0_2.a;
        countDownLatch.countDown();
        return null;
    }

    /**
     * Adds the installation token as the Firebase Installations auth header on the pending
     * connection, then returns an already-completed task so the chain can go on to use the
     * connection.
     */
    @Override // tasks.SuccessContinuation
    public final Task then(Object tokenResult) {
        HttpURLConnection httpURLConnection = (HttpURLConnection) this.target;
        InstallationToken installationToken = (InstallationToken) tokenResult;
        int[] table = com.google.firebase.remoteconfig.internal.d_2.p;
        httpURLConnection.setRequestProperty("X-Goog-Firebase-Installations-Auth", installationToken.getToken());
        return Tasks.forResult(null);
    }

    /**
     * Keeps the loaded ad on the helper, replacing any reference it held before.
     */
    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ((NativeAdHelper) this.target).googleAd = nativeAd;
    }

    /**
     * Makes the search bar focusable in touch mode only while touch exploration is on.
     */
    @Override // androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        SearchBar searchBar = (SearchBar) this.target;
        int value = SearchBar.C0;
        searchBar.setFocusableInTouchMode(enabled);
    }

    /**
     * Position 0 opens the system image picker with request code 20, and the result comes back
     * through the activity's onActivityResult. Other positions index items of the first category
     * only. The pro check comes first, so an item marked both pro and reward opens ProActivity
     * with request code 1. Reward items open a LoadingDialog carrying the position. Any other item
     * closes the loading dialog and loads its path as a bitmap into a TargetListener.
     */
    public final void onItemSelected(int position, String path) {
        SilhoetteActivity silhoetteActivity = (SilhoetteActivity) this.target;
        if (position == 0) {
            Bitmap bitmap = SilhoetteActivity.sharedBitmap;
            silhoetteActivity.getClass();
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            silhoetteActivity.startActivityForResult(intent, 20);
            return;
        }
        if (silhoetteActivity.categories.get(0).items.get(position).isPro) {
            silhoetteActivity.startActivityForResult(new Intent(silhoetteActivity, ProActivity.class), 1);
            return;
        }
        if (silhoetteActivity.categories.get(0).items.get(position).needsReward) {
            new LoadingDialog(silhoetteActivity, new ActivityAction(silhoetteActivity, 9), position).show();
            return;
        }
        silhoetteActivity.loadingDialog.dismiss();
        Glide.with(silhoetteActivity).asBitmap().load(path).into(new TargetListener(silhoetteActivity));
    }

    public final boolean onCommitContent(InputContentInfoCompat headerViews, int flags, Bundle bundle) {
        View view = (View) this.target;
        // Flag bit 1 asks for read permission on the content URI. It must be granted before the
        // URI is used, and a failure rejects the commit by returning false.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                headerViews.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) headerViews.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // Copies the caller's bundle so adding the extra does not change it.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ClipData clipData = new ClipData(headerViews.getDescription(), new ClipData.Item(headerViews.getContentUri()));
        // Source 2 marks the content as coming from an input method.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(headerViews.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever the view did not consume, so this reports true
        // only when the view took all of the content.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override // com.king.desy.xolo.BodyShape.ImageSaver.Callback
    public final void onBitmapReady(Bitmap bitmap, int width, int height) {
        ((BodyShapeTool) this.target).applyFrame(bitmap, width, height);
    }

    @Override // tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // Kinds 12 and 13 are backdrop and drip, 15 is portrait, and any other value is sky. The
        // default placed before case 15 does not change matching. Each branch closes its loading
        // dialog, shows a short toast and finishes the activity.
        switch (this.kind) {
            case 12:
                BackdropActivity backdropActivity = (BackdropActivity) this.target;
                backdropActivity.adHelper.dismiss();
                Toast.makeText(backdropActivity, "Try again...", Toast.LENGTH_SHORT).show();
                backdropActivity.finish();
                return;
            case 13:
                DripActivity dripActivity = (DripActivity) this.target;
                dripActivity.watermarkHelper.dismiss();
                Toast.makeText(dripActivity, "Try again...", Toast.LENGTH_SHORT).show();
                dripActivity.finish();
                return;
            default:
                SkyMainActivity skyMainActivity = (SkyMainActivity) this.target;
                skyMainActivity.loadingDialog.dismiss();
                Toast.makeText(skyMainActivity, "Try again...", Toast.LENGTH_SHORT).show();
                skyMainActivity.finish();
                return;
            case 15:
                PortraitActivity portraitActivity = (PortraitActivity) this.target;
                portraitActivity.loadingDialog.dismiss();
                Toast.makeText(portraitActivity, "Try again...", Toast.LENGTH_SHORT).show();
                portraitActivity.finish();
                return;
        }
    }

    @Override // tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        // Uses the segmented foreground, with the original image, when the result has one;
        // otherwise falls back to AppConfig.bitmapE for both fields. Both fields are set before
        // the helper is shown and applyResult runs.
        NeonActivity neonActivity = (NeonActivity) this.target;
        MLImageSegmentation mLImageSegmentation = (MLImageSegmentation) result;
        Bitmap bitmap = NeonActivity.sharedBitmap;
        neonActivity.getClass();
        Bitmap bitmap2 = mLImageSegmentation.foreground;
        if (bitmap2 != null) {
            neonActivity.originalBitmap = mLImageSegmentation.original;
            neonActivity.result = bitmap2;
            neonActivity.adHelper.show();
            neonActivity.applyResult();
            return;
        }
        neonActivity.originalBitmap = AppConfig.bitmapE;
        neonActivity.result = AppConfig.bitmapE;
        neonActivity.adHelper.show();
        neonActivity.applyResult();
    }

    @Override // androidx.webkit.WebViewCompat.WebMessageListener
    public final void onPostMessage(WebView view, WebMessageCompat webMessageCompat, Uri uri, boolean isMainFrame, JavaScriptReplyProxy javaScriptReplyProxy) {
        ((WebViewBridgeInterface) this.target).onHandleInvocation(view, webMessageCompat, uri, isMainFrame, javaScriptReplyProxy);
    }

    @Override // com.king.desy.xolo.BodyShape.ScaleImage.ScaleListener
    public final void onCommit() {
        ((BodyShapeEditor) this.target).commitTool();
    }

    /**
     * The step argument is ignored. Redraws the canvas from a clear state with the saved bitmap at
     * y toolId, the mask at baseHeight and the thumb at baseHeight plus toolValue.
     */
    @Override // com.marcinmoskala.arcseekbar.ProgressListener
    public final void invoke(int step) {
        BodyShapeEditor2 bodyShapeEditor = (BodyShapeEditor2) this.target;
        bodyShapeEditor.scaleImage.setOnTouchInterface(new DispatchListener(bodyShapeEditor, 6));
        bodyShapeEditor.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Bitmap bitmap = bodyShapeEditor.savedBitmap;
        if (bitmap != null) {
            bodyShapeEditor.canvas.drawBitmap(bitmap, 0.0f, bodyShapeEditor.toolId, null);
        }
        bodyShapeEditor.canvas.drawBitmap(bodyShapeEditor.maskBitmap, 0.0f, bodyShapeEditor.baseHeight, null);
        if (bodyShapeEditor.thumbBitmap != null) {
            bodyShapeEditor.canvas.drawBitmap(bodyShapeEditor.thumbBitmap, 0.0f, bodyShapeEditor.baseHeight + bodyShapeEditor.toolValue, null);
        }
        int base = bodyShapeEditor.baseHeight;
        int top = bodyShapeEditor.maskTop;
        // When the current position and height equal the previous ones, the edit ends: progress
        // returns to 0 and every bitmap is recycled, so none of them can be drawn again
        // afterwards. editBitmap and maskBitmap are recycled without null checks, so both must
        // exist here.
        if (base == top && bodyShapeEditor.toolValue == bodyShapeEditor.maskHeight) {
            bodyShapeEditor.pendingSave = false;
            bodyShapeEditor.progress = 0;
            Bitmap bitmap2 = bodyShapeEditor.savedBitmap;
            if (bitmap2 != null) {
                bitmap2.recycle();
            }
            bodyShapeEditor.editBitmap.recycle();
            bodyShapeEditor.maskBitmap.recycle();
            Bitmap bitmap3 = bodyShapeEditor.thumbBitmap;
            if (bitmap3 != null) {
                bitmap3.recycle();
            }
        } else {
            // swap the current and the previous state
            int offset = bodyShapeEditor.verticalOffset;
            // Pairs swap, for example baseHeight 100 and maskTop 120 become 120 and 100, and
            // toolValue 40 with maskHeight 50 become 50 and 40.
            bodyShapeEditor.verticalOffset = bodyShapeEditor.toolId;
            bodyShapeEditor.toolId = offset;
            bodyShapeEditor.maskTop = base;
            bodyShapeEditor.baseHeight = top;
            int height = bodyShapeEditor.maskHeight;
            bodyShapeEditor.maskHeight = bodyShapeEditor.toolValue;
            bodyShapeEditor.toolValue = height;
            // Uses base, the value baseHeight had before the swap: with min scale 0.5, base 100,
            // offsetY 30 and half-height 10, translation is 60.
            bodyShapeEditor.maskLayout.setTranslationY((bodyShapeEditor.scaleImage.getCalculatedMinScale() * base) + bodyShapeEditor.offsetY - bodyShapeEditor.handleHalfHeight);
            ViewGroup.LayoutParams layoutParams = bodyShapeEditor.heightMask.getLayoutParams();
            float calculatedMinScale = bodyShapeEditor.scaleImage.getCalculatedMinScale();
            int maskHeight = bodyShapeEditor.maskHeight;
            // The new maskHeight is scaled and truncated, so 40 times 0.5 gives 20 pixels.
            layoutParams.height = (int) (maskHeight * calculatedMinScale);
            bodyShapeEditor.heightMask.requestLayout();
        }
        // In the finishing branch progress is 0 at this point, so the seek bar goes back to its
        // start.
        bodyShapeEditor.arcSeekBar.setProgress(bodyShapeEditor.progress);
        bodyShapeEditor.scaleImage.invalidate();
        bodyShapeEditor.maskLayout.setVisibility(View.VISIBLE);
        bodyShapeEditor.imageStrip.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onItemRemoved(int position) {
        switch (kind) {
        }
    }
}
