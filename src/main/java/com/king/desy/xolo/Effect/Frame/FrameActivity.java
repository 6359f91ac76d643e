/*
 * Places the editor's picture in a frame chosen from frames.json. onCreate shows
 * AppConfig.bitmapE, loads the frame categories and lists the first category through FrameAdapter.
 * It then loads the first frame right away through the same EditorCallbacks listener a tap uses.
 * Done screenshots editorLayout into AppConfig.bitmapE and returns RESULT_OK. Request 1 returning
 * OK unlocks every item and redraws the list.
 */
package com.king.desy.xolo.Effect.Frame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.FrameBinding;
import app.bridge.EditorCallbacks;
import app.startup.AppConfig;
import app.startup.AssetReader;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Main.EditorNextActivity;

import dialog.LoadingDialog;
import model.BackdropGroup;
import model.BackdropItem;

import java.util.ArrayList;

/**
 * The photo inside a frame from frames/.
 */
public class FrameActivity extends BaseActivity {
    public FrameBinding binding;
    public LoadingDialog loadingView;
    /**
     * Comes from the "iFrom" extra. When true, done also opens the editor with the result instead
     * of only returning it.
     */
    public boolean openEditor;
    /**
     * The private "watermark_prefs" store, passed to both loading and unlocking, so unlock state
     * is read from and written to it.
     */
    public SharedPreferences preferences;
    public ArrayList<BackdropGroup> categories = new ArrayList<>();
    public FrameAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FrameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        loadingView = new LoadingDialog(this);
        preferences = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        openEditor = getIntent().getBooleanExtra("iFrom", false);
        binding.previewImage.setImageBitmap(AppConfig.bitmapE);

        // load fills categories as a side effect and returns the item list. Both are read at index
        // 0 below, so at least one category and one item are expected.
        ArrayList<BackdropItem> items = BackdropGroup.load(this, "frames.json", false, preferences, categories);
        EditorCallbacks frameLoader = new EditorCallbacks(this, 5);
        adapter = new FrameAdapter(this, categories.get(0), frameLoader);
        binding.frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.frameList.setAdapter(adapter);
        // Loads the first frame up front, matching the adapter's starting selection of 0.
        frameLoader.loadThumbnail(0, AssetReader.join("frames/", "image/", items.get(0).image));

        binding.close.setOnClickListener(v -> onBackPressed());
        binding.done.setOnClickListener(v -> {
            // Captures the layout as drawn, with frame and photo together.
            AppConfig.bitmapE = ScreenShort(binding.editorLayout);
            Intent intent = new Intent(this, EditorNextActivity.class);
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            if (openEditor) {
                startActivity(intent);
            }
            finish();
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            BackdropGroup.unlockAll(categories, preferences);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back goes through exitEditor rather than the default finish.
        exitEditor();
    }
}
