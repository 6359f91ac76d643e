/*
 * Lets the user crop the shared picture in AppConfig.bitmapE. onCreate copies AppConfig.counter,
 * shows the bitmap in the crop view, wires close, rotate and flip to shared listener classes built
 * with this activity and a numeric key, and fills a horizontal list with six aspect presets. On
 * done, the cropped image replaces AppConfig.bitmapE, and the screen returns RESULT_OK with a
 * "done" extra. The caller must put the picture into AppConfig.bitmapE before starting this
 * screen, since nothing else feeds the crop view.
 */
package com.king.desy.xolo.Crop;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks.ActivityCallback;
import app.callbacks2.ActionClickListener;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.SecondaryClickListener;
import app.editor.clicks.ExportActionListener;
import app.photo.edit.LabeledItem;
import app.startup.AppConfig;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Main.EditorNextActivity;

import databinding.ActivityCropperBinding;

import java.util.ArrayList;

/**
 * Crops the editor's picture (request 900, counter 1) or a collage piece (request 2, counter 2):
 * rotate either way, flip, pick an aspect preset, drag the window; done hands the crop back in
 * AppConfig.bitmapE.
 */
public class CropperActivity extends BaseActivity {
    public ActivityCropperBinding binding;
    /**
     * A copy of AppConfig.counter taken in onCreate, so later writes to the static do not change
     * it.
     */
    public int counter;
    /**
     * Presets in list order. The first two numbers are the ratio's sides as its label reads them
     * (4, 3 for "4:3"), and 0, 0 for Free.
     */
    public ArrayList<LabeledItem> ratios = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCropperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        counter = AppConfig.counter;
        binding.cropImageView.setImageBitmap(AppConfig.bitmapE);

        binding.close.setOnClickListener(new ExportActionListener(this, 3));
        binding.rotateRight.setOnClickListener(new ClickDispatcher(this, 4));
        binding.rotateLeft.setOnClickListener(new SecondaryClickListener(this, 3));
        binding.flip.setOnClickListener(new ActionClickListener(this, 4));

        ratios.add(new LabeledItem(0, 0, 0, 0, "Free"));
        ratios.add(new LabeledItem(1, 1, 0, 0, "1:1"));
        ratios.add(new LabeledItem(4, 3, 0, 0, "4:3"));
        ratios.add(new LabeledItem(3, 4, 0, 0, "3:4"));
        ratios.add(new LabeledItem(16, 9, 0, 0, "16:9"));
        ratios.add(new LabeledItem(9, 16, 0, 0, "9:16"));
        binding.cropList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets ActivityCallback kind 0 as its pick handler, so a preset tap goes back
        // to this activity.
        binding.cropList.setAdapter(new CropAdapter(this, ratios, new ActivityCallback(this, 0)));

        binding.done.setOnClickListener(v -> {
            // Overwrites the picture the caller handed in, and the caller reads it back after
            // RESULT_OK.
            AppConfig.bitmapE = binding.cropImageView.getCroppedImage();
            // This intent is never started here; it only carries the "done" extra as result data.
            Intent intent = new Intent(this, EditorNextActivity.class);
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
