/*
 * onCreate parses the pattern list from proBg.json and the gradient list from degrade.json, wires
 * both adapters, and applies the first gradient. It then starts segmentation of sourceBitmap
 * behind a loading dialog. Four tabs switch which control row is visible, while sliders, the
 * colour picker and the trash button act on the pattern and the cut-out. Pro and ad flags live on
 * the BackdropItem objects and are mirrored in watermark_prefs: markRemoved and onActivityResult
 * write keys, and onResume reads them back and redraws. The finished frame leaves through the
 * static sharedBitmap, which onActivityResult also reads after request 1024.
 */
package com.king.desy.xolo.Effect.Pattern;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.ToolSelectAdapter;
import app.bridge.EditorCallbacks;
import app.callbacks2.ActionClickListener;
import app.editor.core.DispatchListener;
import app.photo.edit.ActivityCallbacks;
import app.binding.PatternBinding;
import dialog.LoadingDialog;
import app.effect.listeners.RotationSeekListener;
import app.effect.listeners.ScaleSeekListener;
import model.BackdropGroup;
import model.BackdropItem;
import model.BlendItem;
import targets.BitmapTarget;
import app.startup.AssetReader;
import app.startup.AppConfig;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.m_2;
import k4.t_2;
import tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Editor screen that cuts the foreground out of AppConfig.bitmapE with on-device image
 * segmentation and lets the user place a pattern, colour or gradient background behind it. Done
 * captures the picture frame (background, pattern and cut-out) as the result.
 */
public class PatternActivity extends BaseActivity {

    /**
     * originalBitmap is the cut-out that the trash button restores and the erase result is sized
     * to; currentBitmap is what ivImage shows.
     */
    public Bitmap originalBitmap, currentBitmap;
    public Bitmap sourceBitmap;
    /**
     * Read from the iFrom extra. True returns only RESULT_OK; false also saves the frame and
     * returns its file path.
     */
    public boolean fromIntent;

    /**
     * Static, so it outlives this activity. The Done capture and the request 1024 result both pass
     * through it.
     */
    public static Bitmap sharedBitmap = null;

    /**
     * Holds the keys is_removed_ plus index, ad_visibility_ plus group id, and pro_visibility plus
     * group id.
     */
    public SharedPreferences prefs;

    public PatternBinding binding;

    public LoadingDialog loadingDialog;

    public ArrayList<BlendItem> tabs;

    public ArrayList<BackdropItem> degradeItems;
    public DegradeAdapter degradeAdapter;

    /**
     * onResume and loadBackground read proGroups.get(0), so they need the parse below to have
     * produced at least one group.
     */
    public ArrayList<BackdropGroup> proGroups = new ArrayList<>();
    public ArrayList<BackdropItem> proItems;
    public ProBgAdapter proAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PatternBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupWindow(false);

        loadBanner(binding.iBanner, 1);

        // Precondition: AppConfig.bitmapE is set before launch. It is the segmentation input and
        // must not be null when the frame is built below.
        sourceBitmap = AppConfig.bitmapE;

        loadingDialog = new LoadingDialog(this);

        // getExtras() must be non-null, so the launching intent has to carry extras.
        fromIntent = getIntent().getExtras().getBoolean("iFrom");
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);


        try {
            String json = AssetReader.readText(this, "proBg.json");
            JSONObject jsonObject = new JSONObject(json);
            JSONArray dataArray = jsonObject.getJSONArray("data");
            proItems = new ArrayList<>();

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject obj = dataArray.getJSONObject(i);

                // The value is discarded, but a missing type key still throws and ends parsing
                // through the catch below.
                obj.getInt("type");
                String id = obj.getString("id");

                JSONArray detailsArray = obj.getJSONArray("details");

                for (int j = 0; j < detailsArray.length(); j++) {
                    JSONObject detailObj = detailsArray.getJSONObject(j);

                    String image = detailObj.getString("image");
                    // Keeps the second slash-separated segment. A value without a slash throws
                    // ArrayIndexOutOfBoundsException, which stops the loop and keeps the items
                    // parsed so far.
                    String imageName = image.split("/")[1];

                    BackdropItem item = new BackdropItem();
                    item.image = imageName;
                    item.title = detailObj.getString("title");
                    item.setPro(detailObj.getBoolean("isPro"));
                    item.setAd(detailObj.getBoolean("isAd"));
                    proItems.add(item);
                    // One group per entry, all sharing the one item list; the adapter binds item i of group i
                    proGroups.add(new BackdropGroup(id, proItems));
                }
            }
        } catch (Exception e) {
            // Any parse error is only printed, and the screen continues with whatever items were
            // added before it.
            e.printStackTrace();
        }


        binding.rvBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        proAdapter = new ProBgAdapter(this, proGroups, new m_2(this, 8));
        binding.rvBg.setAdapter(proAdapter);

        // Same swallow-and-continue handling as above. The details of every data entry go into
        // the one degradeItems list.
        try {
            String json = AssetReader.readText(this, "degrade.json");
            JSONObject jsonObject = new JSONObject(json);
            JSONArray dataArray = jsonObject.getJSONArray("data");
            degradeItems = new ArrayList<>();

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject obj = dataArray.getJSONObject(i);

                JSONArray detailsArray = obj.getJSONArray("details");

                for (int j = 0; j < detailsArray.length(); j++) {

                    JSONObject detailObj = detailsArray.getJSONObject(j);

                    String image = detailObj.getString("image");
                    String imageName = image.split("/")[1];
                    BackdropItem item = new BackdropItem();
                    item.image = imageName;
                    item.title = detailObj.getString("title");
                    item.setPro(detailObj.getBoolean("isPro"));
                    item.setAd(detailObj.getBoolean("isAd"));
                    degradeItems.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.rvDegrade.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // ActivityCallbacks 4 checks the pro and ad flags and loads the gradient into ivBg.
        degradeAdapter = new DegradeAdapter(this, degradeItems, new ActivityCallbacks(this, 4));
        binding.rvDegrade.setAdapter(degradeAdapter);
        // These three lines move the selection to 0 and refresh the old and new rows. The next
        // line fires the listener by hand because no tap has happened, which applies the first
        // gradient. It needs degrade.json to have parsed at least one item.
        degradeAdapter.notifyItemChanged(degradeAdapter.selectedIndex);
        degradeAdapter.selectedIndex = 0;
        degradeAdapter.notifyItemChanged(degradeAdapter.selectedIndex);
        degradeAdapter.listener.onItemSelected(0, AssetReader.joinPath(new String[]{"degrade/", "image/", degradeAdapter.items.get(0).image, ".png"}));


        // The dialog stays up until a segmentation listener runs.
        loadingDialog.show();
        MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(
                new MLImageSegmentationSetting.Factory()
                        .setExact(true)
                        .setAnalyzerType(0)
                        .setScene(2)
                        .create()
        );
        MLFrame frame = new MLFrame.Creator().setBitmap(sourceBitmap).create();
        // asyncAnalyseFrame returns at once and the result arrives later through the two
        // listeners, so nothing after this line may assume a cut-out exists.
        Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(frame);
        // EditorCallbacks 8 shows the cut-out over the first pattern (loadBackground); k4.t_2 7
        // closes the screen when segmentation fails.
        task.addOnSuccessListener(new EditorCallbacks(this, 8));
        task.addOnFailureListener(new t_2(this, 7));

        binding.close.setOnClickListener(v -> exitEditor());

        // Erase refines the cut-out on the erase screen (request 1024).
        binding.erase.setOnClickListener(new ActionClickListener(this, 9));


        tabs = new ArrayList<>();
        tabs.add(new BlendItem("Pattern", R.drawable.ic_drip));
        tabs.add(new BlendItem("Color", R.drawable.ic_splash));
        tabs.add(new BlendItem("Degrade", R.drawable.ic_bg));
        tabs.add(new BlendItem("Adjust", R.drawable.ic_adjust));

        binding.rvOptions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ToolSelectAdapter toolSelectAdapter = new ToolSelectAdapter(this, tabs, position -> {

            // Each tab tap first hides every switchable row, then its case shows its own. rvBg is
            // never hidden here, so it stays visible after the Pattern tab.
            binding.sbZoom.setVisibility(View.GONE);
            binding.sbRotate.setVisibility(View.GONE);

            binding.rvDegrade.setVisibility(View.GONE);

            binding.ivClose.setVisibility(View.GONE);

            binding.rvColor.setVisibility(View.GONE);

            // position follows the order of tabs: 0 Pattern, 1 Color, 2 Degrade, 3 Adjust.
            switch (position) {
                case 0:

                    binding.rvBg.setVisibility(View.VISIBLE);

                    binding.ivClose.setVisibility(View.VISIBLE);
                    binding.ivClose.setImageResource(R.drawable.ic_trash);

                    break;

                case 1:

                    binding.rvColor.setVisibility(View.VISIBLE);

                    break;

                case 2:

                    binding.rvDegrade.setVisibility(View.VISIBLE);

                    binding.ivClose.setVisibility(View.VISIBLE);
                    binding.ivClose.setImageResource(R.drawable.ic_trash);

                    break;
                case 3:
                    binding.sbZoom.setVisibility(View.VISIBLE);
                    binding.sbRotate.setVisibility(View.VISIBLE);

                    binding.ivClose.setVisibility(View.VISIBLE);
                    binding.ivClose.setImageResource(R.drawable.ic_trash);

                    break;
            }
        });
        binding.rvOptions.setAdapter(toolSelectAdapter);

        // DispatchListener 0 tints the pattern (iBg) with the picked colour.
        binding.rvColor.setOnColorChangeListener(new DispatchListener(this, 0));

        binding.sbZoom.setOnSeekBarChangeListener(new ScaleSeekListener(this));
        binding.sbRotate.setOnSeekBarChangeListener(new RotationSeekListener(this));

        // Drops erase edits by rescaling originalBitmap to currentBitmap's current size with
        // filtering off, then resets the pattern rotation. Both bitmaps must be non-null by the
        // time of the tap.
        binding.ivClose.setOnClickListener(v -> {
            currentBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    currentBitmap.getWidth(),
                    currentBitmap.getHeight(),
                    false
            );
            binding.ivImage.setImageBitmap(currentBitmap);
            binding.iBg.setRotation(0);
            binding.rvBg.setVisibility(View.VISIBLE);

            binding.ivClose.setVisibility(View.GONE);

            binding.sbZoom.setVisibility(View.GONE);
            binding.sbRotate.setVisibility(View.GONE);
        });
        // The capture runs 100 ms after the dialog is shown and reads views, so it stays on the
        // main looper. The captured area is mainView, the frame that holds the picture.
        binding.done.setOnClickListener(v->{
            loadingDialog.show();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                sharedBitmap = ScreenShort(findViewById(R.id.mainView));
                loadingDialog.hide();

                Intent returnIntent = new Intent();

                // The caller gets no extras, so the image is reachable only through sharedBitmap.
                if (fromIntent){
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } else {
                    // Otherwise the frame is written as erase.png and its path is returned under
                    // filePath.
                    returnIntent.putExtra("filePath", saveImageToInternalStorage(sharedBitmap,"erase.png"));
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }

            }, 100);
        });

    }

    /**
     * Uses index for both the group and the item, which works because every group holds the same
     * list. For index 3 it clears the ad flag of item 3, redraws, and stores is_removed_3 as true,
     * which onResume applies again on later visits.
     */
    public final void markRemoved(int index) {
        BackdropItem item = proGroups.get(index).items.get(index);
        if (item.isAd){
            item.setAd(false);
            proAdapter.notifyDataSetChanged();
        }
        SharedPreferences.Editor e2 = prefs.edit();
        e2.putBoolean("is_removed_" + index, true);
        e2.apply();
    }

    /**
     * The dialog opened here is hidden only when Glide delivers the first pattern bitmap into iBg.
     */
    public final void loadBackground(){
        binding.ivImage.setImageBitmap(currentBitmap);
        loadingDialog.show();
        Glide.with(PatternActivity.this)
                .asBitmap()
                .load(AssetReader.joinPath(new String[]{"proBg/", "image/", proGroups.get(0).items.get(0).image, ".png"}))
                .into(new BitmapTarget<Bitmap>() {

                    @Override
                    public final void onResourceReady(Object resource) {
                        Bitmap bitmap = (Bitmap) resource;
                        binding.iBg.setImageBitmap(bitmap);
                        loadingDialog.hide();
                    }
                });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned cut-out is rescaled to originalBitmap's size with filtering off, so ivImage
        // keeps one size whatever the erase screen produced. A null sharedBitmap leaves the
        // current image unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1024) {
            if (sharedBitmap != null) {
                currentBitmap = sharedBitmap;

                currentBitmap = Bitmap.createScaledBitmap(
                        currentBitmap,
                        originalBitmap.getWidth(),
                        originalBitmap.getHeight(),
                        false
                );

                binding.ivImage.setImageBitmap(currentBitmap);
            }
        }

        // Clears the ad and pro flags on every item and stores false under the group's keys. Since
        // all groups share one list, the first group's pass clears every flag, so only keys with
        // the first group's id get written.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            for (BackdropGroup group : proGroups) {
                for (BackdropItem item : group.items) {
                    if (item.isAd) {
                        item.setAd(false);
                        SharedPreferences.Editor e1 = prefs.edit();
                        e1.putBoolean("ad_visibility_" + group.id, false).apply();
                    }
                    if (item.isPro) {
                        item.setPro(false);
                        SharedPreferences.Editor e1 = prefs.edit();
                        e1.putBoolean("pro_visibility" + group.id, false).apply();
                    }
                }
            }
            proAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {

        // Back and the close button both go through exitEditor.
        exitEditor();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Also runs right after onCreate, so stored flags apply before first use. Each key
        // defaults to true, and a value only replaces a flag that is already set, so stored values
        // can clear flags but never set them. A false under the first group's id therefore clears
        // every item in the shared list.
        for (BackdropGroup group : proGroups) {
            boolean showPro = prefs.getBoolean("pro_visibility" + group.id, true);
            boolean showAd = prefs.getBoolean("ad_visibility_" + group.id, true);

            for (BackdropItem item : group.items) {
                if (item.isPro) {
                    item.setPro(showPro);
                }
                if (item.isAd) {
                    item.setAd(showAd);
                }
            }
        }

        proAdapter.notifyDataSetChanged();

        // Reapplies markRemoved choices by index. The first group's list is the shared list, so
        // this covers every row.
        for (int i = 0; i < proGroups.get(0).items.size(); i++) {
            if (prefs.getBoolean("is_removed_" + i, false)) {
                proGroups.get(0).items.get(i).setAd(false);  }
        }

        proAdapter.notifyDataSetChanged();
    }


}
