/*
 * Sets the canvas ratio and background for the shared picture in AppConfig.bitmapE. onCreate fits
 * the canvas into the screen width and 55% of its height, lists the ratio presets, and reads the
 * background categories from imosaic.json. Each category carries pro and ad locks. Panels for
 * ratio, categories and colour picker are switched by changing visibility. Locks are stored in the
 * "watermark_prefs" preferences under the first category's id: onResume applies them again and a
 * Pro purchase (request 1) clears them.
 */
package com.king.desy.xolo.Ratio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import ads.ScreenActionListener;

import app.blur.EditorActionHandler;
import app.callbacks.ActivityCallback;
import app.callbacks2.ActionClickListener;
import app.callbacks2.SecondaryClickListener;
import app.editor.core.ActionDispatcher;
import app.photo.edit.LabeledItem;
import app.startup.AppConfig;
import app.startup.AssetReader;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import databinding.ActivityRatioBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.BackdropItem;
import model.BackdropSection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ratio and background of the editor's picture (tool 13): a preset resizes the canvas within
 * maxWidth x maxHeight; the background is a colour, a gradient (degrade.json), a backdrop
 * (backdrop.json), a mosaic tile (mosaic.json) or a picked colour. Done captures the canvas.
 */
public class RatioActivity extends BaseActivity {
    public ActivityRatioBinding binding;
    public Bitmap sourceBitmap;
    public int maxWidth;
    public int maxHeight;
    public SharedPreferences prefs;
    public List<LabeledItem> ratios;
    public ArrayList<BackdropSection> categories = new ArrayList<>();
    public ArrayList<BackdropItem> degradeItems = new ArrayList<>();
    public ArrayList<BackdropItem> backdropItems = new ArrayList<>();
    public ArrayList<BackdropItem> mosaicItems = new ArrayList<>();
    public RatioMenu menuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRatioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        sourceBitmap = AppConfig.bitmapE;
        binding.photoImage.setImageBitmap(sourceBitmap);

        // The canvas starts in the picture's own ratio, as large as the space allows.
        maxWidth = getResources().getDisplayMetrics().widthPixels;
        // The canvas may take the full screen width but only 55% of its height; for example, 1080
        // x 2400 pixels gives limits of 1080 x 1320.
        maxHeight = getResources().getDisplayMetrics().heightPixels * 55 / 100;
        int width = maxWidth;
        // Multiplying before dividing keeps the integer result precise; for example, a 3000 x 4000
        // picture at width 1080 gives height 1080*4000/3000 = 1440.
        int height = width * sourceBitmap.getHeight() / sourceBitmap.getWidth();
        // When the height is too tall it is capped and the width is shrunk to the same ratio; 1440
        // > 1320, so the height becomes 1320 and the width 1320*3000/4000 = 990.
        if (height > maxHeight) {
            height = maxHeight;
            width = height * sourceBitmap.getWidth() / sourceBitmap.getHeight();
        }
        binding.photoEditorView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL));

        // Each preset gives two numbers, two icons (plain and selected) and a label; "Story" and
        // "9:16" use the same numbers with different icons.
        ratios = Arrays.asList(
                new LabeledItem(1, 1, R.drawable.ic_instagram_1_1, R.drawable.ic_instagram_1_1_click, "1:1"),
                new LabeledItem(1, 2, R.drawable.ic_crop_5_4, R.drawable.ic_crop_5_4_click, "1:2"),
                new LabeledItem(2, 3, R.drawable.ic_crop_2_3, R.drawable.ic_crop_2_3_click, "2:3"),
                new LabeledItem(3, 4, R.drawable.ic_crop_3_4, R.drawable.ic_crop_3_4_click, "3:4"),
                new LabeledItem(4, 3, R.drawable.ic_crop_4_3, R.drawable.ic_crop_4_3_click, "4:3"),
                new LabeledItem(4, 5, R.drawable.ic_instagram_4_5, R.drawable.ic_instagram_4_5_click, "4:5"),
                new LabeledItem(9, 16, R.drawable.ic_instagram_story, R.drawable.ic_instagram_story_click, "Story"),
                new LabeledItem(16, 7, R.drawable.ic_movie, R.drawable.ic_movie_click, "Movie"),
                new LabeledItem(16, 9, R.drawable.ic_crop_16_9, R.drawable.ic_crop_16_9_click, "16:9"),
                new LabeledItem(3, 2, R.drawable.ic_crop_3_2, R.drawable.ic_crop_3_2_click, "3:2"),
                new LabeledItem(9, 16, R.drawable.ic_crop_9_16, R.drawable.ic_crop_9_16_click, "9:16"),
                new LabeledItem(10, 16, R.drawable.ic_crop_a4, R.drawable.ic_crop_a4_click, "A4"));
        binding.ratioLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.ratioLayout.setAdapter(new RatioAdapter(this, ratios, new EditorActionHandler(this, 13)));

        try {
            // Expects an object whose "data" array holds groups, each with an "id" and a "details"
            // array of items.
            JSONArray data = new JSONObject(AssetReader.read(this, "imosaic.json")).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject group = data.getJSONObject(i);
                ArrayList<BackdropItem> items = new ArrayList<>();
                JSONArray details = group.getJSONArray("details");
                for (int j = 0; j < details.length(); j++) {
                    JSONObject detail = details.getJSONObject(j);
                    BackdropItem item = new BackdropItem();
                    // Keeps only the part after the first '/'; a value without '/' throws
                    // ArrayIndexOutOfBoundsException, which stops parsing at that entry.
                    item.image = detail.getString("image").split("/")[1];
                    item.title = detail.getString("title");
                    item.setPro(detail.getBoolean("isPro"));
                    item.setAd(detail.getBoolean("isAd"));
                    items.add(item);
                }
                // Groups are added in file order, and the first one is the category list shown and
                // locked below.
                categories.add(new BackdropSection(group.getString("id"), items));
            }
        } catch (Exception e) {
            // After any parsing error the groups read so far are kept and the rest are skipped.
            e.printStackTrace();
        }
        // onCreate, onResume and onActivityResult all read categories.get(0), so imosaic.json must
        // give at least one group.
        menuAdapter = new RatioMenu(this, categories.get(0).items, new ActivityCallback(this, 0));
        binding.menuPanel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.menuPanel.setAdapter(menuAdapter);
        binding.colorPicker.listener = new ActionDispatcher(this, 0);

        binding.toolRatio.setOnClickListener(v -> {
            binding.mainLayout.setVisibility(View.GONE);
            binding.ratioLayout.setVisibility(View.VISIBLE);
            binding.optionsLayout.setVisibility(View.VISIBLE);
        });
        binding.ratioBack.setOnClickListener(new SecondaryClickListener(this, 9));
        binding.toolBackground.setOnClickListener(v -> openDetail(binding.menuPanel));
        binding.picker.setOnClickListener(v -> openDetail(binding.pickerPanel));
        // One listener serves both the back arrow and Done of the detail panel.
        ActionClickListener closeDetail = new ActionClickListener(this, 14);
        binding.detailBack.setOnClickListener(closeDetail);
        binding.done.setOnClickListener(closeDetail);
        binding.close.setOnClickListener(new ScreenActionListener(this, 13));
    }

    /**
     * Opens the background panel on one of its parts: the categories or the picker.
     */
    public final void openDetail(View part) {
        binding.topBar.setVisibility(View.GONE);
        binding.optionsPanel.setVisibility(View.GONE);
        binding.detailPanel.setVisibility(View.VISIBLE);
        binding.detailBar.setVisibility(View.VISIBLE);
        // Only the part that was passed stays visible; the item list is always hidden when the
        // panel opens.
        binding.menuPanel.setVisibility(part == binding.menuPanel ? View.VISIBLE : View.GONE);
        binding.itemRecycler.setVisibility(View.GONE);
        binding.pickerPanel.setVisibility(part == binding.pickerPanel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A category unlocked by a watched ad, or by going Pro, stays unlocked.
        ArrayList<BackdropItem> items = categories.get(0).items;
        // The pro and ad keys are formed differently ("pro_visibility" without an underscore,
        // "ad_visibility_" with one), so stored values must use exactly these keys.
        boolean showPro = prefs.getBoolean("pro_visibility" + categories.get(0).id, true);
        boolean showAd = prefs.getBoolean("ad_visibility_" + categories.get(0).id, true);
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setPro(items.get(i).isPro && showPro);
            // Flags are only ever ANDed off here, never turned back on; the ad lock also drops if
            // "is_removed_" plus the row index is stored true, for example is_removed_2 for row 2.
            items.get(i).setAd(items.get(i).isAd && showAd && !prefs.getBoolean("is_removed_" + i, false));
        }
        // Items are changed in place, so a rebind is enough for the badges to reflect the new
        // flags.
        menuAdapter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Going Pro unlocks every category.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            for (BackdropItem item : categories.get(0).items) {
                item.setPro(false);
                item.setAd(false);
            }
            // Saving false under both keys makes the next onResume keep every pro and ad flag off.
            prefs.edit().putBoolean("pro_visibility" + categories.get(0).id, false)
                    .putBoolean("ad_visibility_" + categories.get(0).id, false).apply();
            menuAdapter.refresh();
        }
    }
}
