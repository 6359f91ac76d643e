/*
 * Routes callbacks from many listener interfaces to one target object fixed at construction, and
 * each callback casts target to the type it serves. The two onItemSelected overloads also switch
 * on mode to choose among screens; no other callback reads it. Some callbacks drive editor
 * screens: tab and panel switching, picker and unlock flows, and segmentation results. Others
 * serve database, config and crash-reporting objects. Handlers that return values pass on what the
 * target produces, such as the loaded metrics, or a Boolean telling whether the config task
 * succeeded.
 */
package app.editor.core;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import abt.AbtException;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import app.binding.MainLayoutViews;
import app.callbacks.ActivityCallback;
import dialog.LoadingDialog;
import dialogs.ChoiceDialog;
import app.startup.AppConfig;
import app.ui.adapter.ImageListAdapter;
import app.ui.adapter.OnItemSelectListener;

import async.Continuation;
import async.Task;
import async.Tasks;

import backdrop.BackdropImageTarget;
import backdrop.BackdropImageView;
import backdrop.BackdropBlurTarget;

import color.photo.view.ColorSeekBar;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.king.desy.xolo.BodyShape.BodyShapeEditor2;
import com.king.desy.xolo.BodyShape.ScaleImage;
import com.king.desy.xolo.Cutout.RemoveActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.Exposure.ExposureAdapter;
import com.king.desy.xolo.Main.MainActivity;
import com.king.desy.xolo.Main.PhotoActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Sticker.StickerActivity;
import com.king.desy.xolo.Sticker.StickerListAdapter;
import com.king.desy.xolo.desy.DesyActivity;

import configstore.ConfigCacheClient;
import configstore.ConfigContainer;
import configstore.ConfigStorageClient;

import crashlytics.NativeComponent;
import crashlytics.NativeComponentProxy;

import app.callbacks3.CallbackDispatcher;

import inject.Deferred;
import inject.Provider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import persistence.EventStore;
import persistence.MetricsStore;

import remoteconfig.RemoteConfig;

import sync.Guard;

import targets.ExposureImageTarget;

import tasks.OnSuccessListener;



// One callback object for many targets; mode selects the branch where a method is shared.
public final class DispatchListener implements Guard.CriticalSection, EventStore.EventStoreListener, AccessibilityViewCommand, ViewUtils.OnApplyWindowInsetsListener, Deferred.DeferredHandler, Continuation, ScaleImage.OnScaleTouchListener, OnSuccessListener, OnItemSelectListener, ColorSeekBar.OnColorChangeListener, ExposureAdapter.SelectionListener, ChoiceDialog.Listener, ImageListAdapter.OnImageClickListener, StickerListAdapter.OnStickerSelectListener {
    /**
     * Read only by the two onItemSelected overloads. Mode 11 picks the exposure branch of the
     * first; 8 and 10 pick the backdrop and sky branches of the second. Any other value reaches
     * each default branch.
     */
    public final int mode;
    /**
     * Cast in each callback, so a mismatched type surfaces as ClassCastException only when that
     * callback runs.
     */
    public final Object target;

    public DispatchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemSelected(int i, String str) {
        // Mode 11 serves the exposure screen, whose index 0 is a picker entry. Every other mode
        // serves the sticker screen, where index 0 is an ordinary item.
        switch (mode) {
            case 11:
                {
                    ExposureActivity activity = (ExposureActivity) target;
                    if (i == 0) {
                        // First entry opens the gallery picker
                        Intent intent = new Intent("android.intent.action.PICK");
                        intent.setType("image/*");
                        // Request code 20 marks the gallery result; the pro screen below uses 1.
                        activity.startActivityForResult(intent, 20);
                    } else if (activity.groups.get(0).items.get(i).isPro) {
                        activity.startActivityForResult(new Intent(activity, ProActivity.class), 1);
                    } else if (activity.groups.get(0).items.get(i).locked) {
                        // A locked item opens the unlock dialog with its index and does not load
                        // anything here.
                        new LoadingDialog(activity, new app.photo.edit.ActivityCallbacks(activity, 6), i).show();
                    } else {
                        // The watermark manager is shown before Glide starts loading str, and the
                        // bitmap is delivered into ExposureImageTarget.
                        activity.watermarkManager.show();
                        com.bumptech.glide.Glide.with(activity).asBitmap().load(str).into(new ExposureImageTarget(activity));
                    }
                    return;
                }
            default:
                {
                    StickerActivity activity = (StickerActivity) target;
                    // Sticker items are looked up in the first category only, using the same pro,
                    // locked, then free order.
                    if (activity.categories.get(0).items.get(i).isPro) {
                        activity.startActivityForResult(new Intent(activity, ProActivity.class), 1);
                    } else if (activity.categories.get(0).items.get(i).locked) {
                        new LoadingDialog(activity, new ActivityCallback(activity, 16), i).show();
                    } else {
                        activity.selectSticker(i);
                    }
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Both statements run on the database passed in. All dropped-event rows are deleted, and
        // the upload time is set to the store clock's current reading. The result is always null.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
        return null;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Returns the drag handle's own result for the accessibility action.
        return ((BottomSheetDragHandleView) target).c();
    }

    @Override
    public final void onComponentAvailable(Provider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) target;
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The component is taken from the provider once it is available and stored in the proxy's
        // holder.
        proxy.availableComponent.set((NativeComponent) provider.get());
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        SearchView searchView = (SearchView) target;
        // Start and end padding swap sides in right-to-left layouts
        boolean rtl = ViewUtils.isLayoutRtl(searchView.g);
        // Example: padding.start 16, padding.end 8, left inset 24 and right inset 0 give left 40 and
        // right 8. In RTL they give left 32 and right 16.
        int left = rtl ? padding.end : padding.start;
        int right = rtl ? padding.start : padding.end;
        // Only the horizontal sides get system insets; top and bottom come straight from the saved
        // padding.
        searchView.g.setPadding(insets.getSystemWindowInsetLeft() + left, padding.top, insets.getSystemWindowInsetRight() + right, padding.bottom);
        // Returns the insets unconsumed, so later listeners still see them.
        return insets;
    }

    public final void onResult(boolean z) {
        MainActivity activity = (MainActivity) target;
        // true opens a link built from this app's package name; false closes the activity and then
        // ends the process.
        if (z) {
            AppConfig.openLink(activity, activity.getPackageName());
        } else {
            activity.finish();
            try {
                System.exit(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onColorChanged(int i) {
        ((PatternActivity) target).binding.iBg.setColorFilter(i);
    }

    @Override
    public final void onItemSelected(int i) {
        // Mode 8 drives the backdrop screen's two tabs, mode 10 the sky screen's list and adjust
        // panel, and every other mode the Desy screen's panels.
        switch (mode) {
            case 8:
                {
                    BackdropActivity activity = (BackdropActivity) target;
                    // Stored for every index, including ones that neither branch below handles.
                    activity.selectedTab = i;
                    if (i == 0) {
                        activity.binding.firstList.setVisibility(View.VISIBLE);
                        activity.binding.secondList.setVisibility(View.GONE);
                        activity.binding.centerLinear.setVisibility(View.GONE);
                        activity.binding.firstTabs.setVisibility(View.VISIBLE);
                        activity.binding.secondTabs.setVisibility(View.GONE);
                        String[] titles = activity.getResources().getStringArray(R.array.bg_titles);
                        int length = titles.length;
                        // The tab row is refilled each time this tab is selected.
                        activity.binding.firstTabs.removeAllTabs();
                        for (int index = 0; index < length; index++) {
                            String title = titles[index];
                            TabLayout tabs = activity.binding.firstTabs;
                            TabLayout.Tab tab = tabs.newTab();
                            tab.setText(title);
                            tabs.addTab(tab);
                        }
                        MainLayoutViews binding = activity.binding;
                        // Ties the refilled tab row to the list through its layout manager, using
                        // the fixed int array shown.
                        AppConfig.bindTabSync(binding.firstTabs, binding.firstList, (LinearLayoutManager) binding.firstList.getLayoutManager(),
                                new int[]{0, 19, 43, 81, 100, 116, 156, 184, 201, 223, 244, 260, 274, 291, 306, 321,
                                335, 350, 369, 383, 393, 420});
                        // The frame is cleared before the new view is added, so repeated selection
                        // never stacks backdrop views.
                        activity.binding.rightFrame.removeAllViews();
                        // Scaled from a 720-wide design; e.g. designWidth 1080 gives 1065, and 720
                        // gives 710.
                        activity.viewWidth = AppConfig.getInstance().designWidth * 710 / 720;
                        activity.backdropView = new BackdropImageView(activity, activity.currentBitmap, activity.viewWidth);
                        int frameWidth = activity.viewWidth;
                        // Builds a square frame with viewWidth on each side and gravity 1, which
                        // is center horizontal.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(frameWidth, frameWidth, 1);
                        activity.binding.rightFrame.setLayoutParams(params);
                        activity.binding.rightFrame.addView(activity.backdropView);
                        // Glide loads backgroundPath into BackdropImageTarget, which receives the
                        // bitmap once it is ready.
                        com.bumptech.glide.Glide.with(activity).asBitmap().load(activity.backgroundPath).into(new BackdropImageTarget(activity));
                    } else if (i == 1) {
                        activity.binding.firstList.setVisibility(View.GONE);
                        activity.binding.secondList.setVisibility(View.VISIBLE);
                        activity.binding.centerLinear.setVisibility(View.GONE);
                        activity.binding.firstTabs.setVisibility(View.GONE);
                        activity.binding.secondTabs.setVisibility(View.VISIBLE);
                        activity.binding.rightFrame.removeAllViews();
                        AppConfig config = AppConfig.getInstance();
                        int width = config.designWidth * 710 / 720;
                        activity.viewWidth = width;
                        // Scaled from a 1280-high design; e.g. designHeight 1280 gives 800.
                        activity.frameHeight = config.designHeight * 800 / 1280;
                        // Fit the bitmap into the frame, keeping its aspect ratio
                        int height = activity.currentBitmap.getHeight() * width / activity.currentBitmap.getWidth();
                        int frameHeight = activity.frameHeight;
                        // Example: a 1000 by 2000 bitmap at width 710 gives height 1420. That
                        // exceeds 800, so width becomes 1000*800/2000 = 400 and height becomes
                        // 800.
                        if (height > frameHeight) {
                            width = activity.currentBitmap.getWidth() * frameHeight / activity.currentBitmap.getHeight();
                            height = frameHeight;
                        }
                        // The scaled copy replaces currentBitmap, so a later selection of this tab
                        // scales from the smaller image.
                        activity.currentBitmap = Bitmap.createScaledBitmap(activity.currentBitmap, width, height, false);
                        activity.backdropView = new BackdropImageView(activity, activity.currentBitmap, activity.viewWidth, activity.frameHeight);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.viewWidth, activity.frameHeight, 1);
                        activity.binding.rightFrame.setLayoutParams(params);
                        activity.binding.rightFrame.addView(activity.backdropView);
                        // The drop image loads from dropPath into BackdropBlurTarget after the
                        // view is already in the frame.
                        com.bumptech.glide.Glide.with(activity).asBitmap().load(activity.dropPath).into(new BackdropBlurTarget(activity));
                        String[] titles = activity.getResources().getStringArray(R.array.drop_titles);
                        int length = titles.length;
                        // The second tab row is cleared before refilling, so its titles never
                        // double up.
                        activity.binding.secondTabs.removeAllTabs();
                        for (int index = 0; index < length; index++) {
                            String title = titles[index];
                            TabLayout tabs = activity.binding.secondTabs;
                            TabLayout.Tab tab = tabs.newTab();
                            tab.setText(title);
                            tabs.addTab(tab);
                        }
                        MainLayoutViews binding = activity.binding;
                        AppConfig.bindTabSync(binding.secondTabs, binding.secondList, (LinearLayoutManager) binding.secondList.getLayoutManager(),
                                new int[]{0, 9, 21, 25, 39, 51, 68, 74, 78, 89, 101, 111, 116, 126, 135, 139, 155, 161,
                                167, 177, 186, 198, 204, 214, 218, 230, 240, 245, 261, 269, 279, 289, 296, 306, 311,
                                320, 324, 330, 346, 360, 369, 380});
                    }
                    return;
                }
            case 10:
                {
                    SkyMainActivity activity = (SkyMainActivity) target;
                    // Only indexes 0 and 1 change visibility; any other index leaves both views as
                    // they are.
                    if (i == 0) {
                        activity.binding.skyList.setVisibility(View.VISIBLE);
                        activity.binding.adjustPanel.setVisibility(View.GONE);
                    } else if (i == 1) {
                        activity.binding.skyList.setVisibility(View.GONE);
                        activity.binding.adjustPanel.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            default:
                {
                    // Indexes 0 and 1 swap the panels and record the tab; any other index changes
                    // neither.
                    DesyActivity activity = (DesyActivity) target;
                    if (i == 0) {
                        activity.binding.firstPanel.setVisibility(View.VISIBLE);
                        activity.binding.secondPanel.setVisibility(View.GONE);
                        activity.selectedTab = 0;
                    } else if (i == 1) {
                        activity.binding.firstPanel.setVisibility(View.GONE);
                        activity.binding.secondPanel.setVisibility(View.VISIBLE);
                        activity.selectedTab = 1;
                    }
                    // A new thread is started on every call, whatever the index.
                    new Thread(new androidx.activity.b_2(activity, 8)).start();
                    return;
                }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        RemoveActivity activity = (RemoveActivity) target;
        MLImageSegmentation segmentation = (MLImageSegmentation) obj;
        Bitmap foreground = segmentation.foreground;
        // Without a foreground, both bitmaps fall back to AppConfig.bitmapE. The dialog is
        // dismissed and the result shown either way.
        if (foreground != null) {
            activity.originalBitmap = segmentation.original;
            activity.foregroundBitmap = foreground;
            activity.loadingDialog.dismiss();
            activity.showResult();
        } else {
            activity.foregroundBitmap = activity.originalBitmap = AppConfig.bitmapE;
            activity.loadingDialog.dismiss();
            activity.showResult();
        }
    }

    @Override
    public final Object then(Task task) {
        RemoteConfig remoteConfig = (RemoteConfig) target;
        boolean z;
        // On success, the in-memory cached task is reset to a null result and the storage file is
        // deleted, each under its own lock, before the experiments are handled.
        if (task.isSuccessful()) {
            ConfigCacheClient cache = remoteConfig.fetchedConfigsCache;
            synchronized (cache) {
                cache.cachedContainerTask = Tasks.forResult(null);
            }
            ConfigStorageClient storage = cache.storageClient;
            synchronized (storage) {
                storage.context.deleteFile(storage.fileName);
            }
            // A null result skips the experiment update and logs an error, but the method still
            // returns true.
            if (task.getResult() != null) {
                JSONArray experiments = ((ConfigContainer) task.getResult()).abtExperiments;
                // Parse and update errors are logged, not rethrown, so they never change the
                // returned value.
                if (remoteConfig.abTesting != null) {
                    try {
                        ArrayList list = RemoteConfig.toExperimentInfoMaps(experiments);
                        remoteConfig.abTesting.replaceAllExperiments(list);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            z = true;
        } else {
            z = false;
        }
        // Returns a boxed Boolean: true when the task succeeded, false otherwise.
        return z;
    }

    @Override
    public final Object execute() {
        // Returns whatever the metrics store loads, unchanged.
        return ((MetricsStore) target).loadClientMetrics();
    }

    /**
     * Passes the first three values to handleTouch; the fourth float is not used.
     */
    @Override
    public final void onScaleTouch(int i, float f, float f2, float f3) {
        ((BodyShapeEditor2) target).handleTouch(i, f, f2);
    }

    @Override
    public final void onImageClick(int i) {
        // Delegates to PhotoActivity's static handler with the activity and the index.
        PhotoActivity.handleImageClick((PhotoActivity) target, i);
    }
}
