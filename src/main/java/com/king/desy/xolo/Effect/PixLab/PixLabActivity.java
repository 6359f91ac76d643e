package com.king.desy.xolo.Effect.PixLab;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.PixLabBinding;
import app.callbacks2.ClickDispatcher;
import app.editor.clicks.ActivityCallbacks;
import app.startup.AppConfig;
import app.startup.AssetReader;

import com.google.android.material.search.e_2;
import com.king.desy.xolo.Base.BaseActivity;

import dialog.LoadingDialog;
import k4.p_2;
import model.BackdropGroup;
import model.BackdropItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An effect image from pixlab/ laid over the photo; the intensity bar sets its strength and the
 * colour bar tints the result.
 */
public class PixLabActivity extends BaseActivity {
    public PixLabBinding binding;
    public LoadingDialog progressDialog;
    public Bitmap originalBitmap, effectBitmap;
    public SharedPreferences preferences;
    public ArrayList<BackdropGroup> categories = new ArrayList<>();
    public PixLabPresenter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PixLabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        progressDialog = new LoadingDialog(this);
        preferences = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        originalBitmap = AppConfig.bitmapE;
        binding.previewImage.setImageBitmap(originalBitmap);

        ArrayList<BackdropItem> items = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(AssetReader.readText(this, "pixlab.json")).getJSONArray("data");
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
        adapter = new PixLabPresenter(this, categories.get(0), new ActivityCallbacks(this, 0));
        binding.effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.effectList.setAdapter(adapter);

        binding.intensityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                applyEffect();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.colorBar.setOnColorChangeListener(new p_2(this, 0));
        binding.close.setOnClickListener(new ClickDispatcher(this, 9));
        binding.done.setOnClickListener(new e_2(this, 4));
    }

    /**
     * Shows the photo with the loaded effect over it, as strong as the intensity bar says.
     */
    public final void applyEffect() {
        if (effectBitmap == null) {
            return;
        }
        Bitmap result = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(binding.intensityBar.getProgress() * 255 / binding.intensityBar.getMax());
        new Canvas(result).drawBitmap(effectBitmap, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        binding.previewImage.setImageBitmap(result);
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
