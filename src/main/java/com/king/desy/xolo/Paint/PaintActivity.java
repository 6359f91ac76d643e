/*
 * Lets the user paint on the shared picture in AppConfig.bitmapE, using a brush mode list, a
 * colour row, a size slider and an eraser. Brush strokes live in binding.drawView, which calls
 * back onViewChanged whenever its undo and redo stacks change. The activity then greys or darkens
 * the undo and redo buttons through static references to them. Done merges the brush layer into
 * the bitmap, stores it back in AppConfig.bitmapE and returns RESULT_OK.
 */
package com.king.desy.xolo.Paint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.search.h_2;
import com.google.android.material.search.i_2;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Main.View.PhotoEditor;
import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;
import com.king.desy.xolo.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.binding.PaintBinding;
import app.callbacks2.ClickDispatcher;
import app.editor.clicks.ActivityCallbacks;
import model.BlendItem;
import app.startup.AppConfig;
import app.ui.adapter.ToolSelectAdapter;
import paint.PaintViewListener;

/**
 * Paints on the photo: a plain or glowing brush in a colour and size, an eraser for the
 * strokes, and undo and redo per stroke. Done returns the painted photo.
 */
public class PaintActivity extends BaseActivity implements PaintViewListener, PaintAdapter.OnColorSelectedListener {
    /**
     * Static so the handlers for undo, redo and the eraser can tint them; onDestroy lets go of
     * them.
     */
    public static ImageView undoButton;
    public static ImageView redoButton;

    public PaintBinding binding;
    public PhotoEditor photoEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaintBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setupWindow(false);
        // These must be set before the onViewChanged call below, which tints them at once.
        undoButton = binding.undoButton;
        redoButton = binding.redoButton;
        // The editor view shows the bitmap stored in AppConfig.bitmapE, which Done overwrites on
        // the way out.
        binding.photoEditorView.setImageSource1(AppConfig.bitmapE);
        photoEditor = new PhotoEditor(binding.photoEditorView);
        photoEditor.setBrushEnabled(true);
        // The listener is set first, then onViewChanged runs by hand, so the buttons start in the
        // right state (grey when both stacks are empty).
        binding.drawView.changeListener = this;
        onViewChanged(binding.drawView);

        binding.closeButton.setOnClickListener(new ClickDispatcher(this, 15));
        binding.undoButton.setOnClickListener(v -> binding.drawView.undo());
        binding.redoButton.setOnClickListener(new h_2(this, 12));
        binding.doneButton.setOnClickListener(v -> {
            // mergeBrush folds the strokes into the photo; the result replaces the shared bitmap
            // that the calling screen reads.
            AppConfig.bitmapE = photoEditor.mergeBrush();
            Intent intent = new Intent();
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            finish();
        });

        // The two brush modes appear in this order, plain first and then neon.
        ArrayList<BlendItem> modes = new ArrayList<>();
        a_2.h("Brush", R.drawable.ic_brush_plain, modes);
        a_2.h("Neon", R.drawable.ic_brush_neon, modes);
        binding.brushRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.brushRecycler.setAdapter(new ToolSelectAdapter(this, modes, new ActivityCallbacks(this, 9)));
        binding.colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The colours come from the color_array resource, and this activity receives each pick
        // through onColorPicked.
        binding.colorRecycler.setAdapter(new PaintAdapter(this, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.color_array))), this));

        // The slider starts at the view's current brush size, with any fraction cut off by the
        // (int) cast.
        binding.sizeSeekBar.setProgress((int) binding.drawView.brushSize);
        binding.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A progress of 0 still gives a size of 1, so the brush never becomes zero-sized.
                binding.drawView.setBrushSize(Math.max(1, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Back to the brush list from the colours or the eraser.
        binding.toolIcon.setOnClickListener(v -> {
            binding.brushPanel.setVisibility(View.VISIBLE);
            binding.brushRecycler.setVisibility(View.VISIBLE);
            binding.colorPanel.setVisibility(View.GONE);
            binding.brushOptions.setVisibility(View.VISIBLE);
            binding.colorRecycler.setVisibility(View.VISIBLE);
            binding.eraserOptions.setVisibility(View.GONE);
            binding.eraserButton.setColorFilter(getColor(R.color.black));
            binding.toolIcon.setColorFilter(getColor(R.color.mainColor));
            // Mode 1 is the one set when returning from the eraser to the brush list.
            binding.drawView.setDrawMode(1);
            // setProgress fires onProgressChanged when the value changes, so the view's size is
            // set again to this whole number, at least 1.
            binding.sizeSeekBar.setProgress((int) binding.drawView.brushSize);
        });
        binding.eraserButton.setOnClickListener(new i_2(this, 11));
    }

    @Override
    public void onColorPicked(int color) {
        binding.drawView.setBrushColor(color);
    }

    @Override
    public void onDestroy() {
        // Clears a static only if it still holds this instance's view, so a newer instance's
        // buttons are not dropped when an older one is destroyed.
        if (undoButton == binding.undoButton) undoButton = null;
        if (redoButton == binding.redoButton) redoButton = null;
        super.onDestroy();
    }

    /**
     * Undo is live while there are strokes to take back, redo while there are strokes to bring
     * back.
     */
    @Override
    public void onViewChanged(BrushDrawingView view) {
        // view.undoStrokes and view.redoStrokes are read as stacks; an empty one gives the greyed
        // colour blackgray.
        undoButton.setColorFilter(getColor(view.undoStrokes.empty() ? R.color.blackgray : R.color.black));
        redoButton.setColorFilter(getColor(view.redoStrokes.empty() ? R.color.blackgray : R.color.black));
    }
}
