package com.king.desy.xolo.Effect.Frame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The photo inside a frame from frames/.
 */
public class FrameActivity extends BaseActivity {
    public FrameBinding binding;
    public LoadingDialog loadingView;
    public boolean openEditor;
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

        ArrayList<BackdropItem> items = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(AssetReader.readText(this, "frames.json")).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject category = data.getJSONObject(i);
                String id = category.getString("id");
                JSONArray details = category.getJSONArray("details");
                for (int j = 0; j < details.length(); j++) {
                    JSONObject detail = details.getJSONObject(j);
                    BackdropItem item = new BackdropItem();
                    item.image = detail.getString("image");
                    item.thumb = detail.getString("thumb");
                    item.title = detail.getString("title");
                    item.setPro(detail.getBoolean("isPro") && preferences.getBoolean("pro_visibility" + id, true));
                    item.setAd(detail.getBoolean("isAd") && preferences.getBoolean("ad_visibility_" + id, true)
                            && !preferences.getBoolean("is_removed_" + items.size(), false));
                    items.add(item);
                    categories.add(new BackdropGroup(id, items));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EditorCallbacks frameLoader = new EditorCallbacks(this, 5);
        adapter = new FrameAdapter(this, categories.get(0), frameLoader);
        binding.frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.frameList.setAdapter(adapter);
        frameLoader.loadThumbnail(0, AssetReader.join("frames/", "image/", items.get(0).image));

        binding.close.setOnClickListener(v -> onBackPressed());
        binding.done.setOnClickListener(v -> {
            Bitmap result = Bitmap.createBitmap(binding.editorLayout.getWidth(), binding.editorLayout.getHeight(), Bitmap.Config.ARGB_8888);
            binding.editorLayout.draw(new Canvas(result));
            AppConfig.bitmapE = result;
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
            SharedPreferences.Editor editor = preferences.edit();
            for (int i = 0; i < categories.size(); i++) {
                BackdropGroup group = categories.get(i);
                group.items.get(i).setPro(false);
                group.items.get(i).setAd(false);
                editor.putBoolean("pro_visibility" + group.id, false).putBoolean("ad_visibility_" + group.id, false);
            }
            editor.apply();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }
}
