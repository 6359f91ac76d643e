/*
 * Holds the adjust screen's state: one AdjustItem per tool in a fixed order, the index of the
 * selected tool, and the eight starting values as fields. onCreate reads the picture from
 * AppConfig and builds the list and the horizontal tool strip. It then primes the seek bar for the
 * first tool and only after that attaches the bar's listener. Done and close go through their own
 * listeners and exitEditor.
 */
package com.king.desy.xolo.Adjust;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import app.adjust.ui.AdjustItem;
import app.adjust.ui.AdjustSeekBarListener;
import app.binding.ActivityAdjustBinding;
import k4.t_2;
import app.startup.AppConfig;
import filters.FilterGroup;

/**
 * Adjust screen: eight tools share one bar. Dragging shows the value; on release the photo is
 * rendered with all eight values (AdjustSeekBarListener). Done returns the shown result.
 */
public class AdjustActivty extends BaseActivity {
    public ActivityAdjustBinding binding;
    public ArrayList<AdjustItem> adjustItems = new ArrayList<>();
    public AdjustAdapter adapter;
    /**
     * Index into adjustItems. applyProgress and the seek bar setup read the tool at this index. It
     * starts at 0 to match the adapter's own highlight.
     */
    public int selectedPosition = 0;
    public int iFrom;
    public Bitmap bitmap;
    public FilterGroup filterGroup;
    /**
     * Starting values that are copied into the items below. An int is passed by value, so later
     * changes to these fields are not seen by the items.
     */
    public int brightness = 50;
    public int contrast = 50;
    public int exposure = 50;
    public int highlight = 0;
    public int saturation = 100;
    public int sharpness = 50;
    public int temperature = 30;
    public int vignette = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdjustBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        iFrom = AppConfig.counter;
        bitmap = AppConfig.bitmapE;
        binding.imageView.setImageBitmap(bitmap);

        // Order fixed by AdjustSeekBarListener; each starts at its neutral value.
        adjustItems.add(new AdjustItem(R.drawable.adjust_brightness, brightness, "Brightness", 100));
        adjustItems.add(new AdjustItem(R.drawable.adjust_contrast, contrast, "Contrast", 100));
        adjustItems.add(new AdjustItem(R.drawable.adjust_exposure, exposure, "Exposure", 100));
        adjustItems.add(new AdjustItem(R.drawable.adjust_highlight, highlight, "Highlight", 100));
        // This tool's bar runs to 200 while all the others stop at 100, so a start of 100 leaves
        // room on both sides.
        adjustItems.add(new AdjustItem(R.drawable.adjust_saturation, saturation, "Saturation", 200));
        adjustItems.add(new AdjustItem(R.drawable.adjust_sharpness, sharpness, "Sharpness", 100));
        adjustItems.add(new AdjustItem(R.drawable.adjust_temperature, temperature, "Temperature", 100));
        adjustItems.add(new AdjustItem(R.drawable.adjust_vignette, vignette, "Vignette", 100));

        binding.rvAdjust.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // The adapter is handed this same list object, so the strip and the seek bar read one set
        // of items.
        adapter = new AdjustAdapter(this, adjustItems, new t_2(this, 1));
        binding.rvAdjust.setAdapter(adapter);
        // setMax comes before setProgress because a SeekBar clamps progress to its current max; in
        // the other order, a value above the old max, as saturation's range allows, could be cut.
        binding.seekBar.setMax(adjustItems.get(selectedPosition).max);
        binding.seekBar.setProgress(adjustItems.get(selectedPosition).progress);
        // Called by hand because the listener is attached only on the next line, so the
        // setProgress above fires no render. The title shows, for example, "Brightness 50".
        applyProgress(adjustItems.get(selectedPosition).progress);
        binding.seekBar.setOnSeekBarChangeListener(new AdjustSeekBarListener(this));
        binding.close.setOnClickListener(v -> onBackPressed());
        binding.done.setOnClickListener(new com.google.android.material.search.h_2(this, 1));
    }

    /**
     * Live preview of the selected tool while its bar moves: its value, shown in the title.
     */
    public void applyProgress(int progress) {
        binding.tvValue.setText(adjustItems.get(selectedPosition).fileName + " " + progress);
    }

    @Override
    public void onBackPressed() {
        exitEditor();
    }
}
