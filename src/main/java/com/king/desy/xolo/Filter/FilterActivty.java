/*
 * Builds a filter-picking screen: it loads a shared bitmap, scales it into a preview, lists
 * filters read from filters.json in a horizontal RecyclerView synced with title tabs, and lets a
 * seek bar set the preview paint's alpha. Filter entries live in BackdropGroup objects whose item
 * lists all point at one shared list, and FilterAdapter reads that list by adapter position. Ad
 * and pro flags on items start from the JSON. onResume and onActivityResult can then clear them
 * from SharedPreferences and refresh the adapter. onCreate must run first, because onResume and
 * onActivityResult use the adapter, prefs and groups it sets up.
 */
package com.king.desy.xolo.Filter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import app.binding.ActivityFilterBinding;
import app.callbacks2.MultiClickListener;
import dialog.LoadingDialog;
import app.editor.clicks.ExportActionListener;
import model.BackdropGroup;
import model.BackdropItem;
import common.PrefKeys;
import app.preview.ImagePreviewView;
import app.startup.AppConfig;
import app.startup.AssetReader;
import util.ColorMath;

import app.editor.core.ActionDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterActivty extends BaseActivity {
    public int selectedIndex;
    public static final int INITIAL_TAB = 0;
    public ArrayList<BackdropGroup> groups = new ArrayList<>();

    /**
     * Opened in onCreate as "watermark_prefs"; it holds the per-group visibility flags and the
     * per-index "is_removed_" flags.
     */
    public SharedPreferences prefs;

    public LinearLayoutManager layoutManager;

    /**
     * sourceBitmap starts as AppConfig.bitmapE and is replaced in onCreate by its scaled preview
     * copy.
     */
    public Bitmap sourceBitmap, originalBitmap, thumbBitmap;

    public ArrayList<BackdropItem> currentItems;
    public ImagePreviewView previewView;
    public int imageHeight;
    public LoadingDialog adHelper;

    public FilterAdapter adapter;
    public ActivityFilterBinding binding;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Runs only for request code 1 returning -1, the value of Activity.RESULT_OK; any other
        // result leaves every flag as it is.
        if (i == 1 && i2 == -1) {
            for (BackdropGroup group : groups) {
                for (BackdropItem b : group.items) {
                    // Each item still flagged as ad has the flag cleared, and ColorMath.putFlag
                    // gets a fresh editor, the group id and false.
                    if (b.isAd) {
                        b.setAd(false);
                        SharedPreferences.Editor e = prefs.edit();
                        ColorMath.putFlag(PrefKeys.prefix("ad_visibility_"), group.id, e, false);
                    }
                    if (b.isPro) {
                        b.setPro(false);
                        SharedPreferences.Editor e = prefs.edit();
                        ColorMath.putFlag(PrefKeys.prefix("pro_visibility"), group.id, e, false);
                    }
                }
            }
            // One refresh after the whole pass is enough, since every change went into the lists
            // the adapter already holds.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_filter_activty, null, false);

        int missingId;
        FrameLayout addview, contentView, frame, iBanner, mainFrame;
        ImageView close, done, ivCompare;
        RecyclerView rvStyle;
        SeekBar sbFilter;
        TabLayout tabTitle;
        // Each lookup records its id so the first missing view can be reported
        if (!((addview = (FrameLayout) o_2.l(root, missingId = R.id.addview)) != null
                && (close = (ImageView) o_2.l(root, missingId = R.id.close)) != null
                && (contentView = (FrameLayout) o_2.l(root, missingId = R.id.content_view)) != null
                && (done = (ImageView) o_2.l(root, missingId = R.id.done)) != null
                && (frame = (FrameLayout) o_2.l(root, missingId = R.id.frame)) != null
                && (iBanner = (FrameLayout) o_2.l(root, missingId = R.id.iBanner)) != null
                && (ivCompare = (ImageView) o_2.l(root, missingId = R.id.ivCompare)) != null
                && (mainFrame = (FrameLayout) o_2.l(root, missingId = R.id.main_frame)) != null
                && (LinearLayout) o_2.l(root, missingId = R.id.rlBottom) != null
                && (rvStyle = (RecyclerView) o_2.l(root, missingId = R.id.rvStyle)) != null
                && (sbFilter = (SeekBar) o_2.l(root, missingId = R.id.sbFilter)) != null
                && (tabTitle = (TabLayout) o_2.l(root, missingId = R.id.tabTitle)) != null
                && (Toolbar) o_2.l(root, missingId = R.id.toolbar) != null
                && (TextView) o_2.l(root, missingId = R.id.tvValue) != null)) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }

        // The inflated root is cast straight to RelativeLayout, so the layout's top element must
        // be that type. rlBottom, toolbar and tvValue are only checked for presence and are not
        // handed to the binding.
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new ActivityFilterBinding(rootLayout, addview, close, contentView, done, frame,
                iBanner, ivCompare, mainFrame, rvStyle, sbFilter, tabTitle);
        setContentView(rootLayout);

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed; the same manager is later
        // given to the tab sync.
        layoutManager = new LinearLayoutManager(this, 0, false);
        prefs = getSharedPreferences("watermark_prefs", 0);

        setupWindow(false);

        loadBanner(binding.iBanner, 1);
        adHelper = new LoadingDialog(this);
        binding.close.setOnClickListener(new ExportActionListener(this, 7));

        sourceBitmap = AppConfig.bitmapE;
        imageHeight = AppConfig.counter;

        // Preview box: 710/720 of the design width by 800/1280 of the design height; for 1080x1920
        // that is 1065 wide and at most 1200 tall.
        int padding = 710 * AppConfig.getInstance().designWidth / 720;
        int availableHeight = 800 * AppConfig.getInstance().designHeight / 1280;

        int previewW = padding;
        // Multiplying before dividing keeps integer precision. For a 3000x4000 source the height
        // is first 4000*1065/3000 = 1420, which is over 1200, so it becomes 1200 and the width
        // becomes 3000*1200/4000 = 900.
        int previewH = (sourceBitmap.getHeight() * previewW) / sourceBitmap.getWidth();

        if (previewH > availableHeight) {
            previewH = availableHeight;
            previewW = (sourceBitmap.getWidth() * previewH) / sourceBitmap.getHeight();
        }

        // Scaling with filter false uses nearest-neighbour sampling; the aspect ratio was kept
        // above, so the preview is not distorted.
        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, previewW, previewH, false);

        previewView = new ImagePreviewView(this, sourceBitmap);

        // Gravity 1 is Gravity.CENTER_HORIZONTAL, so the preview frame is centred across the width
        // at the exact scaled size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(previewW, previewH, 1);
        binding.editorLayout.setLayoutParams(params);

        binding.addview.addView(previewView);

        // Any parse or read error is only printed, so groups may end up empty or partly filled;
        // onResume then reads groups.get(0).
        try {
            String json = AssetReader.readAsset(this, "filters.json");
            JSONArray dataArray = new JSONObject(json).getJSONArray("data");

            currentItems = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject backdropObj = dataArray.getJSONObject(i);
                // The value is discarded, but a missing "type" key still throws and ends parsing
                // at that entry.
                backdropObj.getInt("type");
                String id = backdropObj.getString("id");
                JSONArray details = backdropObj.getJSONArray("details");

                for (int j = 0; j < details.length(); j++) {
                    JSONObject item = details.getJSONObject(j);

                    BackdropItem backdrop = new BackdropItem();
                    // Only the part after the first slash is kept, so "thumb/a.png" becomes
                    // "a.png"; a value with no slash throws and stops the loop.
                    backdrop.image = item.getString("image").split("/")[1];
                    backdrop.thumb = item.getString("thumb").split("/")[1];
                    backdrop.title = item.getString("title");
                    backdrop.setPro(item.getBoolean("isPro"));
                    backdrop.setAd(item.getBoolean("isAd"));

                    currentItems.add(backdrop);

                    // Each detail item adds one group, and all of them reference the same
                    // currentItems list. The group count therefore equals the item count, and the
                    // adapter can read item N through group N.
                    groups.add(new BackdropGroup(id, currentItems));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.rvStyle.setLayoutManager(layoutManager);

        adapter = new FilterAdapter(this, groups, new ActionDispatcher(this, 11));
        binding.rvStyle.setAdapter(adapter);

        String[] EffectTitles = getResources().getStringArray(R.array.filter_titles);

        for (String title : EffectTitles) {
            TabLayout.Tab tab = binding.tabTitle.newTab();
            tab.setText(title);
            binding.tabTitle.addTab(tab);
        }

        AppConfig.bindTabSync(binding.tabTitle, binding.rvStyle, layoutManager,
                new int[]{0, 5, 10, 15, 19, 24, 28, 33, 40, 44, 52, 60, 64, 72, 82, 87, 95, 103, 111, 120, 128, 138, 146, 156, 166, 176, 184, 200, 207, 226, 245});

        binding.done.setOnClickListener(new MultiClickListener(this, 8));

        // 0–255 is Paint's alpha range; the bar starts fully opaque to match the untouched
        // preview.
        binding.sbFilter.setMax(255);
        binding.sbFilter.setProgress(255);

        binding.sbFilter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Only user drags change the alpha; progress set in code leaves the preview as it
                // is. invalidate is needed because changing the paint alone does not redraw the
                // view.
                if (fromUser) {
                    ImagePreviewView view = FilterActivty.this.previewView;
                    view.paint.setAlpha(value);
                    view.invalidate();
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.ivCompare.setOnTouchListener(new com.google.android.material.textfield.o_2(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        for (BackdropGroup group : groups) {
            // Both lookups default to true when nothing is stored for the group.
            boolean showPro = androidx.activity.n_2.j(PrefKeys.prefix("pro_visibility"), group.id, prefs, true);
            boolean showAd  = androidx.activity.n_2.j(PrefKeys.prefix("ad_visibility_"), group.id, prefs, true);
            for (BackdropItem backdrop : group.items) {
                // Only items still flagged are updated, so a flag already cleared is never set
                // back to true here.
                if (backdrop.isPro) backdrop.setPro(showPro);
                if (backdrop.isAd) backdrop.setAd(showAd);
            }
        }
        adapter.notifyDataSetChanged();

        // Per-index removal flags apply through the first group's list, which every group shares.
        // An empty groups list throws here.
        for (int i = 0; i < groups.get(0).items.size(); i++) {
            // Index i is the position in the shared item list, so the "is_removed_3" flag clears
            // the ad on the fourth filter.
            if (prefs.getBoolean("is_removed_" + i, false)) {
                groups.get(0).items.get(i).setAd(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
