/*
 * Runs a backdrop photo editor. The incoming image AppConfig.bitmapE goes to Huawei ML Kit image
 * segmentation, which runs asynchronously while onCreate reads background.json and backdrop.json
 * into two horizontal pickers with tab strips and preselects item 1 in each. A registered success
 * callback later builds the square BackdropImageView preview through initBackdropView.
 * onActivityResult takes bitmaps back from other screens, including an image from a content URI
 * routed through CropActivity, and a result that clears ad and pro flags. onResume and markRemoved
 * keep those flags in step with the prefs. The lists, adapters and prefs are fields set up in
 * onCreate, so onResume and every result handler depend on onCreate having run first.
 */
package com.king.desy.xolo.Effect.BackDrop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.o_2;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainLayoutViews;
import app.startup.AppConfig;
import app.startup.AssetReader;
import app.ui.adapter.ToolSelectAdapter;

import common.PrefKeys;

import util.ColorMath;

import backdrop.BackdropImageTarget;
import backdrop.BackdropImageView;

import ads.ScreenActionListener;
import app.blur.EditorActionHandler;
import app.callbacks.ActivityCallback;
import app.callbacks3.CallbackDispatcher;
import app.editor.core.DispatchListener;

import com.bumptech.glide.Glide;
import com.google.android.material.search.i_2;
import com.google.android.material.textfield.m_2;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.CropExpos.CropActivity;
import com.king.desy.xolo.R;

import model.BackdropItem;
import model.BackDropItem;
import model.BlendItem;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import dialog.LoadingDialog;

/**
 * Holds the parsed lists, adapters, preview view and prefs as fields so the lifecycle and result
 * callbacks can reach what onCreate built.
 */
public class BackdropActivity extends BaseActivity {

    /**
     * Read only when request 1024 returns RESULT_OK; a null value leaves the preview as it is.
     * Being static, it keeps its value after this activity is gone.
     */
    public static Bitmap sharedBitmap;
    /**
     * Filled in onCreate from background.json with one entry per item; markRemoved indexes it by
     * item position and onResume also reads entry 0.
     */
    public ArrayList<BackDropItem> bgCategories = new ArrayList<>();
    public BackDropAdapter bgAdapter;
    public BackDropMaterialAdapter backdropAdapter;
    /**
     * Copied from AppConfig.counter once in onCreate; the later assignment of 26 to that counter
     * before cropping does not change this copy.
     */
    public int mode;
    public boolean fromIntent;
    public Bitmap sourceBitmap, currentBitmap;
    public LoadingDialog adHelper;
    public MainLayoutViews binding;
    public BackdropImageView backdropView;
    public ArrayList<BlendItem> toolItems;
    /**
     * In the crop result, 0 sends the cropped bitmap to setImage and 1 to setBlurImage; any other
     * value drops it.
     */
    public int selectedTab;
    /**
     * Opened as "watermark_prefs"; holds the per-category pro and ad flags and the is_removed_
     * flags.
     */
    public SharedPreferences prefs;
    public LinearLayoutManager bgLayoutManager;
    public LinearLayoutManager backdropLayoutManager;
    /**
     * viewWidth is the side of the square preview frame and is set only in initBackdropView.
     */
    public int viewWidth, frameHeight;
    /**
     * Asset paths of the item preselected in each picker when the screen opens; dropPath stays
     * null if the backdrop list has fewer than two entries.
     */
    public String backgroundPath, dropPath;
    public int selectedIndex;
    public String selectedId, selectedTitle;

    /**
     * This list is static and is filled afresh in onCreate. Entries persist across instances of
     * this activity.
     */
    public static ArrayList<BackDropItem> backdropCategories = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating with a null parent and false leaves attaching to setContentView below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_backdrop, null, false);
        MainLayoutViews views = null;
        // Before each lookup the ID about to be tried is stored, so when a lookup returns null the
        // nesting stops with missingId naming that view and the exception below reports it. The
        // llList, rvTool, sbBrightness, toolbar and txttitle lookups are checked but their views
        // are not passed on.
        int missingId = R.id.close;
        ImageView close = (ImageView) o_2.l(rootView, R.id.close);
        if (close != null) {
            missingId = R.id.done;
            ImageView done = (ImageView) o_2.l(rootView, R.id.done);
            if (done != null) {
                missingId = R.id.erase;
                ImageView erase = (ImageView) o_2.l(rootView, R.id.erase);
                if (erase != null) {
                    missingId = R.id.iBanner;
                    FrameLayout banner = (FrameLayout) o_2.l(rootView, R.id.iBanner);
                    if (banner != null) {
                        missingId = R.id.imgView;
                        FrameLayout imageFrame = (FrameLayout) o_2.l(rootView, R.id.imgView);
                        if (imageFrame != null) {
                            missingId = R.id.llAdjust;
                            LinearLayout adjustLayout = (LinearLayout) o_2.l(rootView, R.id.llAdjust);
                            if (adjustLayout != null) {
                                missingId = R.id.llList;
                                if ((LinearLayout) o_2.l(rootView, R.id.llList) != null) {
                                    missingId = R.id.mainView;
                                    FrameLayout mainFrame = (FrameLayout) o_2.l(rootView, R.id.mainView);
                                    if (mainFrame != null) {
                                        missingId = R.id.rvDrop;
                                        RecyclerView dropList = (RecyclerView) o_2.l(rootView, R.id.rvDrop);
                                        if (dropList != null) {
                                            missingId = R.id.rvList;
                                            RecyclerView itemList = (RecyclerView) o_2.l(rootView, R.id.rvList);
                                            if (itemList != null) {
                                                missingId = R.id.rvTool;
                                                if ((RecyclerView) o_2.l(rootView, R.id.rvTool) != null) {
                                                    missingId = R.id.rvTools;
                                                    RecyclerView toolList = (RecyclerView) o_2.l(rootView, R.id.rvTools);
                                                    if (toolList != null) {
                                                        missingId = R.id.sbBrightness;
                                                        if ((SeekBar) o_2.l(rootView, R.id.sbBrightness) != null) {
                                                            missingId = R.id.tabBg;
                                                            TabLayout bgTabs = (TabLayout) o_2.l(rootView, R.id.tabBg);
                                                            if (bgTabs != null) {
                                                                missingId = R.id.tabDrop;
                                                                TabLayout dropTabs = (TabLayout) o_2.l(rootView, R.id.tabDrop);
                                                                if (dropTabs != null) {
                                                                    missingId = R.id.toolbar;
                                                                    if ((Toolbar) o_2.l(rootView, R.id.toolbar) != null) {
                                                                        missingId = R.id.txttitle;
                                                                        if ((TextView) o_2.l(rootView, R.id.txttitle) != null) {
                                                                            // Reached only when all 17 lookups succeed; 12 of
                                                                            // the views go into the binding together with the
                                                                            // root layout.
                                                                            views = new MainLayoutViews((RelativeLayout) rootView, close, done,
                                                                                    erase, banner, imageFrame, adjustLayout, mainFrame,
                                                                                    dropList, itemList, toolList, bgTabs, dropTabs);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (views == null) {
            // getResourceName gives the ID's full resource name, so the message says which view
            // the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }

        binding = views;
        setContentView(rootView);
        setupWindow(false);
        loadBanner(binding.leftFrame, 1);

        mode = AppConfig.counter;
        adHelper = new LoadingDialog(this);

        // The launching intent must carry extras; a missing "iFrom" key reads as false.
        fromIntent = getIntent().getExtras().getBoolean("iFrom");
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);

        // The erase button (closeImage) opens the erase screen; close (topImage) and the system back
        // key go through exitEditor.
        binding.closeImage.setOnClickListener(new i_2(this, 7));

        // The loading dialog is shown before the asynchronous segmentation starts, so it covers
        // the time until a callback runs.
        adHelper.show();

        // Whatever screen opens this one must have set AppConfig.bitmapE; it is the bitmap the
        // MLFrame is built from.
        sourceBitmap = AppConfig.bitmapE;

        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(0)
                .setScene(2)
                .create();

        MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance()
                .getImageSegmentationAnalyzer(setting);

        MLFrame frame = new MLFrame.Creator().setBitmap(sourceBitmap).create();

        // ActivityCallback 9 shows the cut-out (initBackdropView); CallbackDispatcher 12 closes the
        // screen when segmentation fails.
        fa.e_2<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(frame);
        task.b(new ActivityCallback(this, 9)::onSuccess);
        task.a(new CallbackDispatcher(this, 12)::onFailure);

        try {
            // Any exception while reading or parsing, such as a missing key or a path without "/",
            // ends the parse; entries added before it stay in the list and onCreate carries on.
            String jsonText = AssetReader.readAsset(this, "background.json");
            JSONObject root = new JSONObject(jsonText);
            JSONArray categories = root.getJSONArray("data");
            // Created once outside both loops, so this list gathers the items of every category in
            // file order.
            ArrayList<BackdropItem> items = new ArrayList<>();

            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);

                // The type value is read, so a missing or non-integer type still throws, but the
                // value is not kept.
                category.getInt("type");
                String categoryId = category.getString("id");
                JSONArray details = category.getJSONArray("details");

                for (int j = 0; j < details.length(); j++) {

                    JSONObject item = details.getJSONObject(j);
                    BackdropItem backdropItem = new BackdropItem();
                    // split("/")[1] keeps the second segment: "image/abc" becomes "abc" and
                    // "a/b/c" becomes "b", while a value without "/" throws
                    // ArrayIndexOutOfBoundsException and ends the parse through the catch below.
                    backdropItem.image = item.getString("image").split("/")[1];
                    backdropItem.mask = item.getString("mask").split("/")[1];
                    backdropItem.thumb =item.getString("thumb").split("/")[1];
                    backdropItem.title = item.getString("title");
                    backdropItem.setPro(item.getBoolean("isPro"));
                    backdropItem.setAd(item.getBoolean("isAd"));

                    items.add(backdropItem);
                    // One entry per item, every entry sharing the one list: entry p holds item p
                    // and its category id.
                    bgCategories.add(new BackDropItem(categoryId,items));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bgLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.firstList.setLayoutManager(bgLayoutManager);
        bgAdapter = new BackDropAdapter(this, bgCategories, new EditorActionHandler(this, 9));
        binding.firstList.setAdapter(bgAdapter);
        // Repaints the previously selected row and then row 1, so both rows redraw their selection
        // state.
        bgAdapter.notifyItemChanged(bgAdapter.selectedPosition);
        bgAdapter.selectedPosition=1;
        bgAdapter.notifyItemChanged(1);
        // Entry 1 holds the shared list, so this is item 1 of the whole file, joined with the
        // folder pieces and ".png". No size check guards this, so it needs at least two parsed
        // background items.
        String defaultBgPath = AssetReader.join(new String[]{"background/", "image/", bgAdapter.items.get(1).items.get(1).image, ".png"});
        // Calling the listener directly loads item 1 as if it had been tapped.
        backgroundPath = defaultBgPath;
        bgAdapter.listener.onImagePicked(1,defaultBgPath);

        try {
            String jsonText = AssetReader.readAsset(this,"backdrop.json");
            JSONObject root = new JSONObject(jsonText);
            JSONArray categories = root.getJSONArray("data");
            ArrayList<BackdropItem> items = new ArrayList<>();
            // The list is static, so without this clear a second onCreate would append after the
            // entries left by an earlier instance.
            backdropCategories.clear();

            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);

                category.getInt("type");
                String categoryId = category.getString("id");
                JSONArray details = category.getJSONArray("details");

                for (int j = 0; j < details.length(); j++) {

                    JSONObject item = details.getJSONObject(j);
                    BackdropItem backdropItem = new BackdropItem();
                    backdropItem.image = item.getString("image").split("/")[1];
                    // Unlike the background list, mask is stored whole here instead of only its
                    // second segment.
                    backdropItem.mask = item.getString("mask");
                    backdropItem.thumb =item.getString("thumb").split("/")[1];
                    backdropItem.title = item.getString("title");
                    backdropItem.setPro(item.getBoolean("isPro"));
                    backdropItem.setAd(item.getBoolean("isAd"));

                    items.add(backdropItem);
                    // Like the background list, this adds one entry per item, all sharing the list.
                    backdropCategories.add(new BackDropItem(categoryId,items));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        backdropLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.secondList.setLayoutManager(backdropLayoutManager);
        backdropAdapter = new BackDropMaterialAdapter(this, backdropCategories, new m_2(this, 5));
        binding.secondList.setAdapter(backdropAdapter);
        // The check keeps get(1) in bounds; with fewer than two entries nothing is preselected.
        if(BackdropActivity.backdropCategories.size()>1){
            backdropAdapter.notifyItemChanged(backdropAdapter.selectedPosition);
            backdropAdapter.selectedPosition=1;
            backdropAdapter.notifyItemChanged(1);
            String aPath = AssetReader.join(new String[]{"backdrop/", "image/", backdropAdapter.items.get(1).items.get(1).image, ".png"});
            // The path is saved, then passed with position 1 to the adapter's listener, as the
            // background picker's listener was called directly above.
            dropPath = aPath;
            ((m_2) backdropAdapter.listener).a(1, aPath);
        }

        // Tabs are created from the string array before bindTabSync runs, so it gets the full
        // strip. The 22 ascending values passed with it, 0 to 420, are written out by hand and not
        // derived from background.json.
        String[] titles = getResources().getStringArray(R.array.bg_titles);
        for (String t : titles) {
            TabLayout.Tab tab = binding.firstTabs.newTab();
            tab.setText(t);
            binding.firstTabs.addTab(tab);
        }
        // The tabs filled from bg_titles are bound to firstList, those from drop_titles below to
        // secondList.
        AppConfig.bindTabSync(binding.firstTabs, binding.firstList, bgLayoutManager, new int[]{0,19,43,81,100,116,156,184,201,223,244,260,274,291,306,321,335,350,369,383,393,420});

        String[] dropTitles = getResources().getStringArray(R.array.drop_titles);
        for (String t : dropTitles) {
            TabLayout.Tab tab = binding.secondTabs.newTab();
            tab.setText(t);
            binding.secondTabs.addTab(tab);
        }
        // The 42 ascending values from 0 to 380 are written out by hand, like the first array, and
        // are not computed from backdrop.json.
        AppConfig.bindTabSync(binding.secondTabs, binding.secondList, backdropLayoutManager, new int[]{0,9,21,25,39,51,68,74,78,89,101,111,116,126,135,139,155,161,167,177,186,198,204,214,218,230,240,245,261,269,279,289,296,306,311,320,324,330,346,360,369,380});

        binding.topImage.setOnClickListener(v ->
            exitEditor()
        );

        // toolItems is created inside the first call's arguments and the same list is passed to
        // the second call, so both calls work on one list.
        androidx.fragment.app.a_2.h("BG", R.drawable.ic_bg, toolItems = new ArrayList<>());
        androidx.fragment.app.a_2.h("Backdrop", R.drawable.ic_backdrop, toolItems);

        binding.thirdList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // DispatchListener 8 shows the tool's list and tabs and rebuilds the preview for it.
        ToolSelectAdapter toolSelectAdapter = new ToolSelectAdapter(this,toolItems, new DispatchListener(this, 8));
        binding.thirdList.setAdapter(toolSelectAdapter);

        binding.bottomImage.setOnClickListener(new ScreenActionListener(this, 8));
    }

    /**
     * Must run after onCreate has built the binding, since it adds the view to binding.rightFrame.
     * currentBitmap must already hold the image to show.
     */
    public final void initBackdropView() {

        // The view is 710/720 of the screen width
        viewWidth = AppConfig.getInstance().designWidth * 710 / 720;

        // Create view
        backdropView = new BackdropImageView(this, currentBitmap, viewWidth);

        // Width and height are both viewWidth, so the frame is square. With designWidth 1080: 1080
        // * 710 = 766800, divided by 720 gives 1065 px per side; multiplying first keeps integer
        // division from losing precision early.
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(viewWidth, viewWidth, Gravity.CENTER_HORIZONTAL);

        binding.rightFrame.setLayoutParams(viewParams);
        // addView appends, so a second call would stack another preview in the same frame.
        binding.rightFrame.addView(backdropView);

        // Glide loads this fixed asset asynchronously and hands the bitmap to BackdropImageTarget
        // after the method returns; the path does not depend on dropPath.
        Glide.with(this).asBitmap().load(AssetReader.join(new String[]{"backdrop/", "image/", "autumn-01.png"})).into(new BackdropImageTarget(this));
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful 1024 result with a non-null sharedBitmap replaces currentBitmap;
        // backdropView must already exist by then.
        if (resultCode == RESULT_OK && requestCode==1024) {
            Bitmap newBitmap = sharedBitmap;
            if (newBitmap != null) {
                currentBitmap = newBitmap;
                BackdropImageView view = backdropView;
                // The new foreground is fitted and centred in the frame as on opening.
                view.fit(newBitmap);
                view.invalidate();
            }

        }

        // Only the presence of data is checked, not resultCode. The decoded image goes to
        // CropActivity through AppConfig.cropBitmap, with the counter and request code set to 26
        // so the crop result lands in the branch below. decodeStream returns null for data it
        // cannot decode, and that null is what gets handed on.
        if (requestCode == 20) {
            if (data != null) {
                try {
                    InputStream imageStream = getContentResolver().openInputStream(data.getData());
                    Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);

                    AppConfig.counter = 26;
                    AppConfig.cropBitmap = selectedImage;
                    startActivityForResult(new Intent(BackdropActivity.this, CropActivity.class), 26);


                } catch (FileNotFoundException e) {
                    // A missing file is rethrown as an unchecked RuntimeException instead of being
                    // ignored.
                    throw new RuntimeException(e);
                }
            }
        } else if (requestCode == 26) {
            // The crop screen reports success with result code 26 instead of RESULT_OK. The
            // cropped bitmap is read back from AppConfig.cropBitmap.
            if (resultCode == 26) {
                Bitmap resultImage = AppConfig.cropBitmap;
                if (selectedTab == 0) {  // Image
                    backdropView.setImage(resultImage);
                } else if (selectedTab == 1) {  // Blur
                    backdropView.setBlurImage(resultImage);
                }
            }
        }

        // Clears every ad and pro flag in both lists and passes false with the category id to
        // ColorMath.saveFlag. Every entry shares one item list, so the first entry's pass already
        // clears all items. Later entries find no flag set, and only the first category id reaches
        // saveFlag.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            for (BackDropItem category : backdropCategories) {
                for (BackdropItem backdropItem : category.items) {
                    if (backdropItem.isAd) {
                        backdropItem.setAd(false);
                        // A fresh editor is made for each flag; committing it is left to saveFlag.
                        SharedPreferences.Editor adEditor = this.prefs.edit();
                        ColorMath.saveFlag(PrefKeys.keyFor("ad_visibility_"), category.id, adEditor, false);
                    }
                    if (backdropItem.isPro) {
                        backdropItem.setPro(false);
                        SharedPreferences.Editor proEditor = this.prefs.edit();
                        ColorMath.saveFlag(PrefKeys.keyFor("pro_visibility"), category.id, proEditor, false);
                    }
                }
            }
            backdropAdapter.notifyDataSetChanged();

            for (BackDropItem category : bgCategories) {
                for (BackdropItem backdropItem : category.items) {
                    if (backdropItem.isAd) {
                        backdropItem.setAd(false);
                        SharedPreferences.Editor adEditor = this.prefs.edit();
                        ColorMath.saveFlag(PrefKeys.keyFor("ad_visibility_"), category.id, adEditor, false);
                    }
                    if (backdropItem.isPro) {
                        backdropItem.setPro(false);
                        SharedPreferences.Editor proEditor = this.prefs.edit();
                        ColorMath.saveFlag(PrefKeys.keyFor("pro_visibility"), category.id, proEditor, false);
                    }
                }
            }

            bgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }

    /**
     * index selects both the entry and the item inside it; with the shared list that is item index
     * of each file. index must be below the entry count of both lists, or get throws. Only isAd is
     * cleared. The removal is stored under "is_removed_" plus index using apply, which writes in
     * the background, and onResume applies that one key to both lists.
     */
    public final void markRemoved(int index) {
        BackdropItem bgItem = bgCategories.get(index).items.get(index);
        if (bgItem.isAd) {
            bgItem.setAd(false);
            bgAdapter.notifyDataSetChanged();
        }

        BackdropItem backdropItem = backdropCategories.get(index).items.get(index);
        if (backdropItem.isAd) {
            backdropItem.setAd(false);
            backdropAdapter.notifyDataSetChanged();
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_removed_" + index, true);
        editor.apply();
    }

    @Override
    public final void onResume() {
        super.onResume();

        for (BackDropItem category : backdropCategories) {
            // keepPro and keepAd come from the same prefix keys and category id used when saving,
            // with the prefs and true as the remaining arguments.
            boolean keepPro = androidx.activity.n_2.j(PrefKeys.keyFor("pro_visibility"), category.id, this.prefs, true);
            boolean keepAd = androidx.activity.n_2.j(PrefKeys.keyFor("ad_visibility_"), category.id, this.prefs, true);

            for (BackdropItem item : category.items) {
                if (item.isPro) item.setPro(keepPro);
                if (item.isAd) item.setAd(keepAd);
            }
        }
        backdropAdapter.notifyDataSetChanged();

        for (BackDropItem category : bgCategories) {
            boolean keepPro = androidx.activity.n_2.j(PrefKeys.keyFor("pro_visibility"), category.id, this.prefs, true);
            boolean keepAd = androidx.activity.n_2.j(PrefKeys.keyFor("ad_visibility_"), category.id, this.prefs, true);

            for (BackdropItem item : category.items) {
                if (item.isPro) item.setPro(keepPro);
                if (item.isAd) item.setAd(keepAd);
            }
        }
        bgAdapter.notifyDataSetChanged();

        // get(0) needs at least one entry. Its items are the whole shared list, so i runs over
        // every item. A set is_removed_i flag clears the ad on item i of this list and, in the
        // next loop, on item i of the background list.
        for (int i=0;i<backdropCategories.get(0).items.size();i++){
            if(prefs.getBoolean("is_removed_" + i, false)) {
                backdropCategories.get(0).items.get(i).setAd(false);
            }
        }
        backdropAdapter.notifyDataSetChanged();

        for (int i=0;i<bgCategories.get(0).items.size();i++){
            if(prefs.getBoolean("is_removed_" + i, false)) {
                bgCategories.get(0).items.get(i).setAd(false);
            }
        }
        bgAdapter.notifyDataSetChanged();
    }
}
