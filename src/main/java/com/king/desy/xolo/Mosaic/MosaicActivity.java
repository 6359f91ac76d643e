/*
 * Reads the editor's picture from AppConfig.bitmapE and shows a pixelated copy in imageView with
 * the picture itself in mosaicView on top. On done it draws canvasLayout into a new bitmap that
 * replaces AppConfig.bitmapE. The undo and redo buttons are kept in static fields so MosaicView
 * can recolour them. Effect categories come from imosaic.json through MosaicListAdapter. Their
 * locks are cleared after a successful request 1, and the list is refreshed from the
 * watermark_prefs preferences on resume. onBackPressed closes the open panels one level at a time
 * before leaving.
 */
package com.king.desy.xolo.Mosaic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.search.h_2;
import com.google.android.material.search.i_2;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import app.binding.MosaicBinding;
import app.editor.clicks.EditorActionListener;
import app.photo.edit.ActivityCallbacks;
import app.startup.AppConfig;
import model.BackdropSection;
import mosaic.MosaicItem;

/**
 * Brushes a mosaic over the photo. The photo lies over a mosaic of itself; brushing uncovers it.
 * The effect list (imosaic.json) picks the mosaic: pixels, blur, pencil sketch, or a pattern from
 * mosaic.json. Undo and redo take back and bring back paths. Done returns the photo.
 */
public class MosaicActivity extends BaseActivity {
    /**
     * These are static so MosaicView can recolour them without a reference to the activity.
     * onCreate sets both.
     */
    public static ImageView undoButton;
    public static ImageView redoButton;

    public MosaicBinding binding;
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public ArrayList<BackdropSection> mosaicGroups = new ArrayList<>();
    public MosaicListAdapter adapter;
    public ArrayList<MosaicItem> detailItems = new ArrayList<>();
    public MosaicAdapter detailAdapter;
    public SharedPreferences prefs;

    /**
     * The pixel mosaic: the bitmap in blocks of about a fortieth of its longer side.
     */
    public static Bitmap createMosaicBitmap(Bitmap bitmap) {
        // Example: a 4000x3000 bitmap gives block 100. It shrinks to 40x30 and grows back to
        // 4000x3000, so each pixel becomes a 100x100 square. A bitmap under 40 px on its longer
        // side gets block 1 and stays unchanged.
        int block = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 40);
        // Filtering is off in both directions, so the blocks keep hard edges.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / block), Math.max(1, bitmap.getHeight() / block), false);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MosaicBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setupWindow(false);
        undoButton = binding.undoButton;
        redoButton = binding.redoButton;
        // Both buttons start grey because nothing can be undone yet.
        undoButton.setColorFilter(getColor(R.color.blackgray));
        redoButton.setColorFilter(getColor(R.color.blackgray));
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);

        sourceBitmap = AppConfig.bitmapE;
        // The mosaic is built once, from the picture as it was on entry.
        resultBitmap = createMosaicBitmap(sourceBitmap);
        binding.imageView.setImageBitmap(resultBitmap);
        binding.mosaicView.setImageBitmap(sourceBitmap);
        // The activity starts with the erasing brush, type 1.
        binding.mosaicView.setMosaicItem(new MosaicItem(1));

        binding.closeButton.setOnClickListener(v -> onBackPressed());
        binding.undoButton.setOnClickListener(new h_2(this, 11));
        binding.redoButton.setOnClickListener(new i_2(this, 10));
        binding.doneButton.setOnClickListener(v -> {
            // This captures what is on screen at view size, so the result takes canvasLayout's
            // dimensions, not the original picture's.
            Bitmap bitmap = Bitmap.createBitmap(binding.canvasLayout.getWidth(), binding.canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
            binding.canvasLayout.draw(new Canvas(bitmap));
            AppConfig.bitmapE = bitmap;
            Intent intent = new Intent();
            // The caller learns of the change from RESULT_OK with the done extra.
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            finish();
        });
        binding.effectButton.setOnClickListener(v -> {
            binding.toolsLayout.setVisibility(View.GONE);
            binding.effectLayout.setVisibility(View.VISIBLE);
        });
        binding.brushButton.setOnClickListener(new EditorActionListener(this, 10));
        binding.closeEffectButton.setOnClickListener(v -> onBackPressed());
        binding.closeBrushButton.setOnClickListener(v -> onBackPressed());
        // The bar starts at MosaicView's brush size of 60, so slider and brush agree.
        binding.brushSizeBar.setProgress((int) binding.mosaicView.brushSize);
        binding.brushSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 becomes 1, so the brush never falls to a zero-width hairline.
                binding.mosaicView.setBrushSize(Math.max(1, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The groups load before the adapter is built. onResume and onActivityResult skip their
        // work while the list is empty.
        mosaicGroups = BackdropSection.load(this, "imosaic.json");
        binding.categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MosaicListAdapter(this, mosaicGroups, new ActivityCallbacks(this, 10));
        binding.categoryList.setAdapter(adapter);
    }

    /**
     * Pro bought (request 1): nothing stays locked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && !mosaicGroups.isEmpty()) {
            // Every group is unlocked in place, and then all cells are redrawn.
            BackdropSection.unlockAll(mosaicGroups);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Effects unlocked by a watched ad stay unlocked.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mosaicGroups.isEmpty()) {
            return;
        }
        BackdropSection.keepUnlocked(mosaicGroups, prefs);
        adapter.notifyDataSetChanged();
    }

    /**
     * Steps back from a pattern list to the effects, from a panel to the tools, or leaves.
     */
    @Override
    public void onBackPressed() {
        // The pattern list replaces categoryList and controlsLayout, so those are restored first.
        // Each press closes one level.
        if (binding.detailList.getVisibility() == View.VISIBLE) {
            binding.detailList.setVisibility(View.GONE);
            binding.categoryList.setVisibility(View.VISIBLE);
            binding.controlsLayout.setVisibility(View.VISIBLE);
        } else if (binding.effectLayout.getVisibility() == View.VISIBLE || binding.brushLayout.getVisibility() == View.VISIBLE) {
            binding.effectLayout.setVisibility(View.GONE);
            // Both panels are hidden, whichever one was open.
            binding.brushLayout.setVisibility(View.GONE);
            binding.toolsLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
