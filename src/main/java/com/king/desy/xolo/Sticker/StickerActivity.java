package com.king.desy.xolo.Sticker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.search.i_2;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Text.Model.StickerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.binding.StickerBinding;
import app.editor.clicks.EditorActionListener;
import app.editor.clicks.ExportActionListener;
import app.editor.core.DispatchListener;
import app.photo.edit.ActivityCallbacks;
import app.startup.AppConfig;
import app.startup.AssetReader;
import model.BackdropItem;
import model.BackdropSection;

/**
 * Puts stickers on the photo: categories (stIcon.json) and a grid of the chosen category's stickers
 * (stickers.json). A sticker can be moved, scaled, rotated, flipped, deleted and made transparent.
 * Locked categories need Pro or a watched ad. Done returns the photo with its stickers.
 */
public class StickerActivity extends BaseActivity {
    public static int mode;

    public StickerBinding binding;
    public ArrayList<BackdropSection> categories = new ArrayList<>();
    public StickerListAdapter adapter;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StickerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setupWindow(false);
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        binding.stickerView.setImageSource1(AppConfig.bitmapE);

        binding.closeButton.setOnClickListener(new i_2(this, 12));
        binding.doneButton.setOnClickListener(new ExportActionListener(this, 11));
        binding.addStickerButton.setOnClickListener(v -> {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.stickerListLayout.setVisibility(View.VISIBLE);
        });
        binding.closeListButton.setOnClickListener(new EditorActionListener(this, 13));

        // One section per category icon, all sharing the one list of icons, as the collage does.
        try {
            JSONArray data = new JSONObject(AssetReader.readAsset(this, "stIcon.json")).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject group = data.getJSONObject(i);
                JSONArray details = group.getJSONArray("details");
                ArrayList<BackdropItem> items = new ArrayList<>();
                categories = new ArrayList<>();
                for (int j = 0; j < details.length(); j++) {
                    JSONObject detail = details.getJSONObject(j);
                    BackdropItem item = new BackdropItem();
                    String image = detail.getString("image");
                    item.image = image.substring(image.lastIndexOf("/") + 1);
                    item.setPro(detail.getBoolean("isPro"));
                    item.setAd(detail.getBoolean("isAd"));
                    items.add(item);
                    categories.add(new BackdropSection(group.getString("id"), items));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new StickerListAdapter(this, categories, new DispatchListener(this, 0));
        binding.categoryList.setAdapter(adapter);
        binding.stickerList.setLayoutManager(new GridLayoutManager(this, 5));
        selectSticker(0);

        binding.stickerView.stickerListener = new StickerView.OpacityControls(binding.stickerView, binding.editControls, binding.opacityBar);
    }

    /**
     * Shows the stickers of category index (entry index of stickers.json) in the grid.
     */
    public final void selectSticker(int index) {
        ArrayList<String> names = new ArrayList<>();
        try {
            JSONArray details = new JSONObject(AssetReader.readAsset(this, "stickers.json")).getJSONArray("data")
                    .getJSONObject(index).getJSONArray("details");
            for (int i = 0; i < details.length(); i++) {
                String image = details.getJSONObject(i).getString("image");
                names.add(image.substring(image.lastIndexOf("/") + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.stickerList.setAdapter(new StickerAdapter(this, names, new ActivityCallbacks(this, 0)));
    }

    /**
     * Pro bought (request 1): nothing stays locked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && !categories.isEmpty()) {
            for (BackdropItem item : categories.get(0).items) {
                item.setPro(false);
                item.setAd(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Categories unlocked by a watched ad stay unlocked.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (categories.isEmpty()) {
            return;
        }
        ArrayList<BackdropItem> items = categories.get(0).items;
        for (int i = 0; i < items.size(); i++) {
            if (prefs.getBoolean("is_removed_" + i, false)) {
                items.get(i).setAd(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
