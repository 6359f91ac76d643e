/*
 * Lays out the sticker screen. The photo is set on the StickerView, categories load from
 * stIcon.json into a horizontal list, and the chosen category's stickers fill a five-column grid
 * parsed from stickers.json. Lock state lives in the category list: it is refreshed from the prefs
 * on every resume and cleared wholesale when request 1 returns OK.
 */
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
        // Passed to BackdropSection.keepUnlocked on each resume.
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        binding.stickerView.setImageSource1(AppConfig.bitmapE);

        binding.closeButton.setOnClickListener(new i_2(this, 12));
        binding.doneButton.setOnClickListener(new ExportActionListener(this, 11));
        // Swaps the bottom bar for the sticker picker. The close-list listener handles the way
        // back.
        binding.addStickerButton.setOnClickListener(v -> {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.stickerListLayout.setVisibility(View.VISIBLE);
        });
        binding.closeListButton.setOnClickListener(new EditorActionListener(this, 13));

        categories = BackdropSection.load(this, "stIcon.json");
        binding.categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new StickerListAdapter(this, categories, new DispatchListener(this, 0));
        binding.categoryList.setAdapter(adapter);
        binding.stickerList.setLayoutManager(new GridLayoutManager(this, 5));
        // Fills the grid with category 0 at start, matching StickerListAdapter's initial
        // selectedIndex of 0.
        selectSticker(0);

        // Set last, after the sticker view has its image. The opacity panel then follows whatever
        // sticker is selected.
        binding.stickerView.stickerListener = new StickerView.OpacityControls(binding.stickerView, binding.editControls, binding.opacityBar);
    }

    /**
     * Shows the stickers of category index (entry index of stickers.json) in the grid.
     */
    public final void selectSticker(int index) {
        ArrayList<String> names = new ArrayList<>();
        try {
            // stickers.json is read and parsed again on every call. Only the index-th entry's
            // "details" array is used.
            JSONArray details = new JSONObject(AssetReader.readAsset(this, "stickers.json")).getJSONArray("data")
                    .getJSONObject(index).getJSONArray("details");
            for (int i = 0; i < details.length(); i++) {
                String image = details.getJSONObject(i).getString("image");
                // Keeps the file name after the last "/", so "stickers/image/a.png" becomes
                // "a.png". A value with no "/" is kept whole, since lastIndexOf returns -1.
                names.add(image.substring(image.lastIndexOf("/") + 1));
            }
        } catch (Exception e) {
            // A missing asset, a bad index or a malformed entry only logs. The grid still receives
            // the names gathered before the failure, possibly none.
            e.printStackTrace();
        }
        // A new adapter replaces the grid's contents on every category change.
        binding.stickerList.setAdapter(new StickerAdapter(this, names, new ActivityCallbacks(this, 0)));
    }

    /**
     * Pro bought (request 1): nothing stays locked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The empty check skips unlocking when stIcon.json gave no categories.
        if (requestCode == 1 && resultCode == RESULT_OK && !categories.isEmpty()) {
            BackdropSection.unlockAll(categories);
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
        // Runs on each return to the screen, including after an ad activity, so unlocks stored in
        // prefs are shown at once.
        BackdropSection.keepUnlocked(categories, prefs);
        adapter.notifyDataSetChanged();
    }
}
