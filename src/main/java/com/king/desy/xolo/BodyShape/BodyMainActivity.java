/*
 * Builds the body-shape editor around one mutable copy of the incoming photo and a step history
 * with three counters. Each tool panel closes the previous ToolCallback and builds a new one on
 * currentBitmap. A finished result goes through applyBitmap, which advances the history and closes
 * the tool. Undo and redo loads arrive through updateBitmap, which rolls currentStep back if a
 * load produced nothing. Save publishes currentBitmap and finishes with RESULT_OK.
 */
package com.king.desy.xolo.BodyShape;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.search.c_2;
import com.google.android.material.search.h_2;
import com.google.android.material.search.i_2;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import ads.ScreenActionListener;
import app.binding.ShapeEditorViews;
import app.callbacks2.ActionClickListener;
import app.callbacks2.BitmapSaveRunnable;
import app.callbacks2.MultiClickListener;
import app.callbacks2.SecondaryClickListener;
import app.callbacks2.ToolCallback;
import app.editor.clicks.EditorActionListener;
import app.editor.clicks.ExportActionListener;
import app.startup.AppConfig;

/**
 * Body shape screen: the photo handed in through AppConfig.bitmapE, five tools (Hips, Waist,
 * Height, Refine, Enhance) that each apply one step, undo and redo of the applied steps (step n
 * kept as main_n.png in private files, step 0 is the photo), hold to compare, and save, which hands
 * the result back through AppConfig.bitmapE.
 */
public class BodyMainActivity extends BaseActivity {
    public static int currentMode;
    public ShapeEditorViews binding;
    public Bitmap originalBitmap;
    public Bitmap currentBitmap;
    /**
     * currentStep is the step undo and redo start from, appliedStep the step on screen, and
     * lastStep the highest saved file; after applyBitmap all three are equal, for example 3, 3 and
     * 3.
     */
    public int currentStep;
    public int appliedStep;
    public int lastStep;
    public ToolCallback currentTool;
    public View.OnTouchListener compareTouchListener;
    public View.OnClickListener undoClickListener;
    public View.OnClickListener redoClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_main);
        setupWindow(false);
        binding = new ShapeEditorViews(findViewById(R.id.rlBody), findViewById(R.id.SWTI_seekbar),
                findViewById(R.id.llBodyHips), findViewById(R.id.llBodyWaist), findViewById(R.id.llBodyHeight),
                findViewById(R.id.ivBodyCompare), findViewById(R.id.ivBodyIcon), findViewById(R.id.llBodyRefine),
                findViewById(R.id.ivBodyTool), findViewById(R.id.llBodyEnhance), findViewById(R.id.ivBodyRedo),
                findViewById(R.id.main_frameView), findViewById(R.id.ivBodyCancel), findViewById(R.id.ivBodyApply),
                findViewById(R.id.ivBodyUndo), findViewById(R.id.llBodyButtons), findViewById(R.id.llBodyRow),
                findViewById(R.id.llBodyColumn), findViewById(R.id.ivBodyScale), findViewById(R.id.flBodyArc),
                findViewById(R.id.arcBodySeekBar), findViewById(R.id.tvBodyTitle), findViewById(R.id.tvBodyValue),
                findViewById(R.id.tvBodyLabel));

        // AppConfig.bitmapE must be set before this screen starts, because it is copied on the
        // next line.
        originalBitmap = AppConfig.bitmapE;
        // A mutable ARGB_8888 copy lets tools draw into currentBitmap while originalBitmap keeps
        // the untouched input.
        currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        binding.scaleImage.setImageBitmap(currentBitmap);

        compareTouchListener = new c_2(this, 1);
        undoClickListener = new MultiClickListener(this, 0);
        redoClickListener = new SecondaryClickListener(this, 0);
        binding.compareButton.setOnTouchListener(compareTouchListener);
        binding.undoButton.setOnClickListener(undoClickListener);
        binding.redoButton.setOnClickListener(redoClickListener);
        // Both arrows start grey because no step has been applied yet.
        binding.undoButton.setColorFilter(getColor(R.color.blackgray));
        binding.redoButton.setColorFilter(getColor(R.color.blackgray));

        binding.sizeLinear.setOnClickListener(new EditorActionListener(this, 1));
        binding.colorLinear.setOnClickListener(v -> openWaist());
        binding.opacityLinear.setOnClickListener(new i_2(this, 2));
        binding.sliderLinear.setOnClickListener(new h_2(this, 3));
        binding.toolLinear.setOnClickListener(new ScreenActionListener(this, 2));
        binding.doneImage.setOnClickListener(new ActionClickListener(this, 0));
        binding.backImage.setOnClickListener(new ExportActionListener(this, 1));
        findViewById(R.id.ivBodyBack).setOnClickListener(v -> exitEditor());
        findViewById(R.id.ivBodySave).setOnClickListener(v -> save());
    }

    // Waist opens the box tool whose inner columns bend in a sine wave (BodyShapeEditor3).
    private void openWaist() {
        binding.valueText.setText(R.string.body_waist);
        binding.labelText.setText(R.string.body_waist);
        binding.labelText.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        binding.toolImage.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.GONE);
        // The previous tool is deactivated before its panel's views are hidden and a new tool
        // replaces it.
        if (currentTool != null) {
            currentTool.setActive(false);
        }
        binding.columnLinear.setVisibility(View.GONE);
        binding.buttonLinear.setVisibility(View.VISIBLE);
        binding.rowLinear.setVisibility(View.GONE);
        binding.arcSeekBar.setVisibility(View.VISIBLE);
        binding.shapeSeekBar.setVisibility(View.GONE);
        // The tool gets currentBitmap, so it always starts from the latest applied step.
        currentTool = new BodyShapeEditor3(currentBitmap, this, binding.scaleImage, binding.arcSeekBar);
    }

    /**
     * A tool's result becomes the next step: later steps are dropped, the step is saved as
     * main_n.png, and the tool is closed.
     */
    public void applyBitmap(Bitmap bitmap) {
        // The tool's bitmap is copied so that currentBitmap shares no pixels with it.
        currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Applying a step drops the redo steps. For example, with currentStep 1 and lastStep 3,
        // main_2.png and main_3.png are deleted, all counters become 2, and main_2.png is written
        // again with the new result.
        for (int i = currentStep + 1; i <= lastStep; i++) {
            deleteFile("main_" + i + ".png");
        }
        currentStep = appliedStep = lastStep = currentStep + 1;
        // The queued save gets its own copy, so the file holds this step even if currentBitmap is
        // drawn on later.
        ImageSaver.steps.execute(new BitmapSaveRunnable(this, "main_" + currentStep + ".png",
                currentBitmap.copy(Bitmap.Config.ARGB_8888, true), 0));
        // Undo turns black now that there is a step to go back to; redo turns grey because the
        // later steps are gone.
        binding.undoButton.setColorFilter(getColor(R.color.black));
        binding.redoButton.setColorFilter(getColor(R.color.blackgray));
        // currentTool must be non-null here; it is cleared before setActive(false) runs, so during
        // that call no tool is current.
        ToolCallback tool = currentTool;
        currentTool = null;
        tool.setActive(false);
    }

    /** Shows a step loaded by undo or redo; without a bitmap the step stays where it was. */
    public void updateBitmap(Bitmap bitmap, int fromStep, int toStep) {
        // When a load fails, for example going from step 2 to step 1, currentStep returns to 2 and
        // appliedStep and the picture stay as they were.
        if (bitmap != null) {
            currentBitmap = bitmap;
            appliedStep = toStep;
            binding.scaleImage.setImageBitmap(currentBitmap);
        } else {
            currentStep = fromStep;
        }
    }

    private void save() {
        // The caller receives the current step's bitmap object itself, along with the "done"
        // extra.
        AppConfig.bitmapE = currentBitmap;
        Intent intent = new Intent();
        intent.putExtra("done", "done");
        setResult(RESULT_OK, intent);
        finish();
    }
}
