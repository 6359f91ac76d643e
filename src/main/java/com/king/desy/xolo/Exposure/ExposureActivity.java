/*
 * Builds the exposure editing screen: the source bitmap is sent through an asynchronous image
 * segmentation analyzer while a loading dialog shows, and the success result is handed on through
 * EditorCallbacks. Backdrops parsed from the exposure.json asset fill a horizontal list, six blend
 * modes fill a one-row grid, and a seek bar drives the overlay alpha of the ExposureView that
 * setupExposureView creates. The erase, picker, crop and unlock screens all report back through
 * onActivityResult. Unlock state for pro and ad items is written to the watermark_prefs
 * preferences there and reapplied in onResume, so the key strings in both places must match.
 */
package com.king.desy.xolo.Exposure;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.CropExpos.CropActivity;
import com.king.desy.xolo.R;

import actions.ActivityAction;
import app.ui.adapter.TextAdapter;
import databinding.ActivityExposureBinding;
import dialog.LoadingDialog;
import app.editor.core.DispatchListener;
import app.bridge.EditorCallbacks;
import model.BackdropGroup;
import model.BackdropItem;
import model.BlendItem;
import targets.BitmapTarget;
import ui.TabHelper;
import app.startup.AppConfig;
import app.startup.AssetReader;
import widgets.ExposureView;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs image segmentation on AppConfig.bitmapE and lists backdrops from exposure.json. It also
 * offers six blend modes and an overlay alpha slider. Return paths from the editor, the image
 * picker, the crop screen and the unlock screen are handled in onActivityResult.
 */
public class ExposureActivity extends BaseActivity {
    public ActivityExposureBinding binding;
    public LinearLayoutManager layoutManager;
    public ArrayList<BlendItem> blendItems;
    /**
     * Static, so it outlives this instance; it is set from AppConfig.bitmapE in onCreate before
     * the frame is built.
     */
    public static Bitmap sourceBitmap;
    public ExposureView exposureView;
    public int imageSize;
    /**
     * Read in the 1024 result branch, where a non-null value replaces both the working bitmap and
     * the image shown by the exposure view.
     */
    public static Bitmap sharedBitmap;
    public Bitmap bitmap;
    public ExposureAdapter groupAdapter;
    public ArrayList<BackdropGroup> groups = new ArrayList<>();
    public ArrayList<BackdropItem> currentDetails; // Keep reference to latest group's details

    /**
     * Loading dialog shown around the segmentation run, the erase hand-off and the done export.
     */
    public LoadingDialog watermarkManager;
    /**
     * Copied from the iFrom extra; when it is true, a failed segmentation leaves the dialog
     * showing.
     */
    public boolean fromIntent;
    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExposureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        watermarkManager = new LoadingDialog(this);
        // getExtras() returns null when the launching intent carries no extras, and the next line
        // would then throw, so callers must always put iFrom or another extra.
        Bundle b = getIntent().getExtras();
        fromIntent = b.getBoolean("iFrom");
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        binding.close.setOnClickListener(view -> {
            exitEditor();
        });
        watermarkManager.show();

        sourceBitmap = AppConfig.bitmapE;
        MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(0)
                .setScene(2)
                .create());


        // AppConfig.bitmapE must be set before this activity starts, since the frame is built
        // from it.
        MLFrame mlFrame = new MLFrame.Creator().setBitmap(sourceBitmap).create();
        // The analysis runs asynchronously, so onCreate carries on and builds the lists while the
        // listeners below wait for the result.
        Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(mlFrame);

        task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
            @Override
            public void onSuccess(MLImageSegmentation mlImageSegmentation) {
                // The cut-out and the original go to the exposure view, which closes the dialog.
                new EditorCallbacks(ExposureActivity.this, 11).onSuccess(mlImageSegmentation);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (!fromIntent) {
                    watermarkManager.dismiss();
                    watermarkManager.dismiss();
                }
            }
        });

        // Erase opens EditExyActivity under request code 1024, and its result is picked up by the
        // 1024 branch of onActivityResult through sharedBitmap.
        binding.erase.setOnClickListener(view -> {
            watermarkManager.show();

            // The no-argument Handler binds to the current thread's looper, so the delayed start
            // runs on the main thread about 500 ms after the dialog is shown.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(new Intent(ExposureActivity.this, EditExyActivity.class).putExtra("iFrom", true), 1024);
                    watermarkManager.dismiss();
                    watermarkManager.dismiss();
                }
            }, 500);
        });
        // A failed read, a missing key or bad JSON falls into the catch below, which only logs it;
        // entries added before the error stay in groups.
        try {
            String json = AssetReader.read(this, "exposure.json");
            JSONObject jsonObject = new JSONObject(json);
            JSONArray groupsArray = jsonObject.getJSONArray("data");

            // Every entry shares this one list, across the JSON groups, so entry p holds detail p
            // and groups.size() ends up as the total number of details.
            currentDetails = new ArrayList<>();
            for (int i = 0; i < groupsArray.length(); i++) {
                JSONObject group = groupsArray.getJSONObject(i);
                group.getInt("type");
                String groupId = group.getString("id");
                JSONArray detailsArray = group.getJSONArray("details");

                for (int j = 0; j < detailsArray.length(); j++) {
                    JSONObject item = detailsArray.getJSONObject(j);
                    BackdropItem backdropItem = new BackdropItem();
                    // split("/")[1] keeps the segment after the first slash, so "image/a.png"
                    // becomes "a.png"; a value with no slash throws
                    // ArrayIndexOutOfBoundsException, the outer catch takes it and parsing stops
                    // there.
                    backdropItem.image = item.getString("image").split("/")[1];
                    backdropItem.thumb = item.getString("thumb").split("/")[1];
                    backdropItem.title = item.getString("title");
                    backdropItem.setPro(item.getBoolean("isPro"));
                    backdropItem.setAd(item.getBoolean("isAd"));
                    currentDetails.add(backdropItem);
                    // One list entry per detail; the adapter reads the detail at its own position
                    groups.add(new BackdropGroup(groupId, currentDetails));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Initialize RecyclerView
        binding.groupList.setLayoutManager(layoutManager);
        // groups is passed by reference, so the in-place flag changes made later in
        // onActivityResult and onResume show once notifyDataSetChanged is called.
        groupAdapter = new ExposureAdapter(this, groups, new DispatchListener(this, 11));
        binding.groupList.setAdapter(groupAdapter);


        TabHelper.addTab(binding.tabTitle, R.string.forest);
        TabHelper.addTab(binding.tabTitle, R.string.mountain);
        TabHelper.addTab(binding.tabTitle, R.string.sense);
        TabHelper.addTab(binding.tabTitle, R.string.sunset);
        TabHelper.addTab(binding.tabTitle, R.string.sky);

        AppConfig.bindTabSync(binding.tabTitle, binding.groupList, layoutManager, new int[]{0, 7, 18, 24, 33, 44});


        // Six modes in a grid of span 6 put every blend button on one row; clicks on them go to
        // the ActivityAction handler.
        blendItems = new ArrayList<>();
        blendItems.add(new BlendItem("LIG", PorterDuff.Mode.LIGHTEN));
        blendItems.add(new BlendItem("SCR", PorterDuff.Mode.SCREEN));
        blendItems.add(new BlendItem("OVE", PorterDuff.Mode.OVERLAY));
        blendItems.add(new BlendItem("ADD", PorterDuff.Mode.ADD));
        blendItems.add(new BlendItem("DAR", PorterDuff.Mode.DARKEN));
        blendItems.add(new BlendItem("MUL", PorterDuff.Mode.MULTIPLY));
        binding.styleList.setLayoutManager(new GridLayoutManager(this, 6));
        TextAdapter textAdapter = new TextAdapter(this, blendItems, new ActivityAction(this, 10));
        binding.styleList.setAdapter(textAdapter);
        binding.closeIcon.setOnClickListener(v -> exitEditor());
        // A maximum of 255 matches the 0–255 range of Paint alpha, so progress maps straight to
        // overlay opacity; 120 is where the thumb starts.
        binding.sbFilter.setMax(255);
        binding.sbFilter.setProgress(120);
        binding.sbFilter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags reach the overlay; progress set from code reports fromUser as
                // false and is skipped.
                if (fromUser && exposureView != null) {
                    // exposureView exists only after setupExposureView has run; until then the
                    // move is not applied.
                    exposureView.overlayPaint.setAlpha(progress);
                    exposureView.invalidate();
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Done shows the dialog and passes the addview container, which holds the ExposureView, to
        // ImageUtils.loadBitmapFromView.
        binding.done.setOnClickListener(v -> {
            watermarkManager.show();

            ImageUtils.loadBitmapFromView(this, binding.addview);
        });

    }

    @Override
    public final void onBackPressed() {
        // Back goes through the same exitEditor path as both close buttons.
        exitEditor();
    }

    public final void setupExposureView() {
        // Width is 710/720 of designWidth, multiplied before dividing so integer division loses
        // less: a designWidth of 1080 gives 1080*710/720 = 1065 px, used for both sides of the
        // square.
        int deviceWidth = AppConfig.getInstance().designWidth*710/720;
        imageSize = deviceWidth;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageSize, imageSize, Gravity.CENTER_HORIZONTAL);
        // With a designHeight of 1920 this is 1920*5/1280 = 7 px after integer truncation.
        layoutParams.topMargin = AppConfig.getInstance().designHeight * 5 / 1280;
        binding.addview.setLayoutParams(layoutParams);

        // Check if ExposureView already exists
        if (exposureView == null) {
            // Creating the view only once keeps addview to a single ExposureView child; later
            // calls just swap the bitmap on the existing one.
            exposureView = new ExposureView(this, bitmap, imageSize);
            binding.addview.addView(exposureView);
        } else {
            // Update existing ExposureView
            exposureView.setBitmap(bitmap);
        }

        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap()
                .load(AssetReader.path(new String[]{"exposure/","image/","forest-01.png"}));
        // Glide delivers the bitmap later, so exposureView is checked again before its
        // backgroundBitmap is replaced.
        requestBuilder.into(new BitmapTarget<Bitmap>() {
            @Override
            public final void onResourceReady(Object resource) {
                Bitmap bitmap = (Bitmap) resource;
                if (exposureView != null) {
                    int size = exposureView.size;
                    // Scaled to the view's square size without filtering, so a non-square source
                    // loses its aspect ratio.
                    exposureView.backgroundBitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
                    exposureView.invalidate();
                }
            }
        });

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // exposureView is used here without a null check, so setupExposureView must have run
        // before this result arrives.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (sharedBitmap != null) {
                bitmap = sharedBitmap;
                exposureView.setBitmap(sharedBitmap);
            }
        }
        // Picker result: only the presence of data is checked, not resultCode. The decoded image
        // is parked in AppConfig.cropBitmap with counter set to 26 and sent to CropActivity under
        // request code 26.
        if (requestCode == 20) {
            if (data != null) {
                InputStream inputStream = null;
                try {
                    inputStream = getContentResolver().openInputStream(data.getData());
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                    // Start CropActivity after selecting the image
                    AppConfig.counter = 26;
                    AppConfig.cropBitmap = bitmap;
                    startActivityForResult(new Intent(this, CropActivity.class), 26);
                } catch (FileNotFoundException e) {
                    // A URI that cannot be opened is rethrown unchecked and propagates out of
                    // onActivityResult.
                    throw new RuntimeException(e);
                }

            }
        }
        else if (requestCode == 26) {
            // Only result code 26, not RESULT_OK, is accepted; the bitmap is then read back from
            // AppConfig.cropBitmap and scaled to the view's square size as the new backdrop.
            if (resultCode == 26) {
                Bitmap b = AppConfig.cropBitmap;
                int size = exposureView.size;
                exposureView.backgroundBitmap = Bitmap.createScaledBitmap(b, size, size, false);
                exposureView.invalidate();
            }
        }
        // Unlock result clears every ad and pro flag and stores false under the entry's id.
        // Because every entry shares one details list, the first entry clears all items and later
        // entries find nothing left, so only the first entry's keys are written.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            for (BackdropGroup group : groups) {
                for (BackdropItem item : group.details) {
                    if (item.isAd) {
                        item.setAd(false);
                        // The ad key has an underscore before the id and the pro key does not;
                        // onResume reads the same spellings, so both must change together.
                        String key = "ad_visibility_" + group.id;
                        prefs.edit().putBoolean(key, false).apply();
                    }
                    if (item.isPro) {
                        item.setPro(false);
                        String key = "pro_visibility" + group.id;
                        prefs.edit().putBoolean(key, false).apply();
                    }
                }
            }
            // Refresh adapter
            groupAdapter.notifyDataSetChanged();

        }

    }


    @Override
    public final void onResume() {
        super.onResume();

        // Saved values default to true, so with nothing stored an item keeps its JSON flag; flags
        // are only ever lowered here, never raised. As the details list is shared, any entry whose
        // key is false clears that flag on every item.
        for (BackdropGroup group : groups) {
            boolean defaultProVisibility = prefs.getBoolean("pro_visibility" + group.id, true);
            boolean defaultAdVisibility = prefs.getBoolean("ad_visibility_" + group.id, true);
            for (BackdropItem item : group.details) {
                if (item.isPro) {
                    item.setPro(defaultProVisibility);
                }
                if (item.isAd) {
                    item.setAd(defaultAdVisibility);
                }
            }
        }
        // Refresh adapter after loading SharedPreferences
        groupAdapter.notifyDataSetChanged();
        // "is_removed_" + index applies through the first entry's details list, which every entry
        // shares, indexed from 0.
        for (int i = 0; i < groups.get(0).details.size(); i++) {
            // groups.get(0) needs at least one parsed entry or it throws
            // IndexOutOfBoundsException; a stored is_removed_ value of true only clears the ad
            // flag, never the pro flag.
            if (prefs.getBoolean("is_removed_" + i, false)) {
                groups.get(0).details.get(i).setAd(false);
            }
        }
        // Second refresh so the per-index ad removals show as well.
        groupAdapter.notifyDataSetChanged();

    }
}
