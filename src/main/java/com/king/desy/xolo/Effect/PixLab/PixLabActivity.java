/*
 * Lists the pixlab effects of the first group and redraws the preview as the shared editor bitmap
 * with the chosen effect stretched over it. effectBitmap is set by the pick path, not here, and
 * applyEffect stays idle until it is. Each change of the intensity bar redraws from a fresh copy
 * of the photo, so the strength never compounds. Buying Pro on request 1 unlocks every effect.
 */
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

import com.google.android.material.search.e_2;
import com.king.desy.xolo.Base.BaseActivity;

import dialog.LoadingDialog;
import k4.p_2;
import model.BackdropGroup;

import java.util.ArrayList;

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

        // Fills categories before the presenter reads categories.get(0).
        BackdropGroup.load(this, "pixlab.json", false, preferences, categories);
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
        // Bar moves made before any effect has loaded draw nothing.
        if (effectBitmap == null) {
            return;
        }
        // A new mutable copy each time, so the photo itself is never drawn on.
        Bitmap result = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Multiplied before dividing to keep integer precision. Example: progress 40 of 100 gives
        // 40 * 255 / 100 = 102, and the full bar gives 255.
        paint.setAlpha(binding.intensityBar.getProgress() * 255 / binding.intensityBar.getMax());
        // A null source rect takes the whole effect image and stretches it to the photo's size,
        // whatever the image's own proportions.
        new Canvas(result).drawBitmap(effectBitmap, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        binding.previewImage.setImageBitmap(result);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Persists the unlock in preferences and rebinds the list so every cell shows the new
            // flags.
            BackdropGroup.unlockAll(categories, preferences);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }
}
