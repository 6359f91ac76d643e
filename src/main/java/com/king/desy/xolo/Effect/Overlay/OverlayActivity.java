/*
 * Shows the shared editor bitmap in an ImagePreviewView and draws a chosen overlay over it with a
 * blend mode and a strength. A pick goes through loadOverlay, which either opens the Pro screen,
 * opens the unlock dialog or loads the image with Glide. applyOverlay then copies overlayBitmap,
 * blendAlpha and xfermode onto the preview's paint and redraws. Done captures the preview as the
 * new editor bitmap, and buying Pro on request 1 unlocks every overlay.
 */
package com.king.desy.xolo.Effect.Overlay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.OverlayBinding;
import app.blur.EditorActionHandler;
import app.bridge.EditorCallbacks;
import app.callbacks2.ModeTouchListener;
import app.preview.ImagePreviewView;
import app.startup.AppConfig;
import app.startup.AssetReader;
import app.ui.adapter.TextAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.search.i_2;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.ProAds.ProActivity;

import dialog.LoadingDialog;
import model.BackdropGroup;
import model.BackdropItem;
import model.BlendItem;
import targets.BitmapTarget;

import java.util.ArrayList;

/**
 * An overlay image from overlay/ blended over the photo. The edit panel picks the blend mode and
 * the overlay's strength; holding compare shows the photo alone.
 */
public class OverlayActivity extends BaseActivity {
    /** The overlay shown when the screen was last left. */
    public static int currentIndex;
    public OverlayBinding binding;
    public LoadingDialog loadingDialog;
    public ImagePreviewView previewView;
    public Bitmap originalBitmap, overlayBitmap;
    /**
     * Stays null until a blend mode is assigned; a paint with no xfermode draws normally over the
     * photo.
     */
    public PorterDuffXfermode xfermode;
    /**
     * Used directly as the paint's alpha, so 255 is full strength.
     */
    public int blendAlpha = 255;
    public boolean openEditor;
    public SharedPreferences prefs;
    public ArrayList<BackdropGroup> categories = new ArrayList<>();
    public OverlayAdapter adapter;
    public ArrayList<BlendItem> overlays = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OverlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        loadingDialog = new LoadingDialog(this);
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        openEditor = getIntent().getBooleanExtra("iFrom", false);
        originalBitmap = AppConfig.bitmapE;
        previewView = new ImagePreviewView(this, originalBitmap);
        binding.editorLayout.addView(previewView);
        // The preview keeps the photo's proportions inside the frame.
        binding.editorLayout.post(() -> {
            float scale = Math.min((float) binding.editorLayout.getWidth() / originalBitmap.getWidth(),
                    (float) binding.editorLayout.getHeight() / originalBitmap.getHeight());
            previewView.getLayoutParams().width = Math.round(originalBitmap.getWidth() * scale);
            previewView.getLayoutParams().height = Math.round(originalBitmap.getHeight() * scale);
            previewView.requestLayout();
        });

        // The returned item list supplies the startup overlay's image name; the list itself shows
        // group 0.
        ArrayList<BackdropItem> items = BackdropGroup.load(this, "overlay.json", false, prefs, categories);
        adapter = new OverlayAdapter(this, categories.get(0), this::loadOverlay);
        // currentIndex is static, so the overlay last used in this process is marked and reloaded
        // when the screen reopens.
        adapter.selectedPosition = currentIndex;
        binding.overlayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.overlayList.setAdapter(adapter);
        // Goes through the same checks as a tap, so if the remembered item is locked, the Pro
        // screen or the unlock dialog opens instead of a load.
        loadOverlay(currentIndex, AssetReader.join("overlay/", "image/", items.get(currentIndex).image));

        overlays.add(new BlendItem("LIG", PorterDuff.Mode.LIGHTEN));
        overlays.add(new BlendItem("SCR", PorterDuff.Mode.SCREEN));
        overlays.add(new BlendItem("OVE", PorterDuff.Mode.OVERLAY));
        overlays.add(new BlendItem("ADD", PorterDuff.Mode.ADD));
        overlays.add(new BlendItem("DAR", PorterDuff.Mode.DARKEN));
        overlays.add(new BlendItem("MUL", PorterDuff.Mode.MULTIPLY));
        binding.blendList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.blendList.setAdapter(new TextAdapter(this, overlays, new EditorCallbacks(this, 0)));

        binding.alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stored before redrawing so that applyOverlay reads the new value.
                blendAlpha = progress;
                applyOverlay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.compare.setOnTouchListener(new ModeTouchListener(this, 1));
        binding.edit.setOnClickListener(new i_2(this, 8));
        binding.close.setOnClickListener(v -> onBackPressed());
        binding.done.setOnClickListener(v -> {
            // The screenshot of the preview, overlay included, replaces the shared editor bitmap
            // that later screens read.
            AppConfig.bitmapE = ScreenShort(previewView);
            Intent intent = new Intent(this, EditorNextActivity.class);
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            // The next screen is started only when this screen was opened with iFrom; otherwise
            // the result goes back to the caller.
            if (openEditor) {
                startActivity(intent);
            }
            finish();
        });
    }

    /**
     * A pick from the overlay list: pro overlays open the Pro screen, ad-locked ones the unlock
     * dialog (EditorActionHandler 12 unlocks them); the others are loaded and blended.
     */
    public final void loadOverlay(int position, String path) {
        BackdropItem item = categories.get(0).items.get(position);
        if (item.isPro) {
            // Result 1 is handled in onActivityResult, which unlocks every item.
            startActivityForResult(new Intent(this, ProActivity.class), 1);
        } else if (item.isAd) {
            new LoadingDialog(this, new EditorActionHandler(this, 12), position).show();
        } else {
            // Updated only on an actual load, so a locked pick leaves the remembered overlay
            // unchanged.
            currentIndex = position;
            loadingDialog.show();
            // The dialog is dismissed only from onResourceReady, once the bitmap has arrived.
            Glide.with(this).asBitmap().load(path).into(new BitmapTarget<Bitmap>() {
                @Override
                public void onResourceReady(Object resource) {
                    overlayBitmap = (Bitmap) resource;
                    applyOverlay();
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /** Blends the overlay over the photo with the chosen mode and strength. */
    public final void applyOverlay() {
        // All three settings are applied again every time, so a change to any one of them redraws
        // with the other two as they stand.
        previewView.overlay = overlayBitmap;
        previewView.paint.setAlpha(blendAlpha);
        previewView.paint.setXfermode(xfermode);
        previewView.invalidate();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Persists the unlock in prefs; the rebind below makes every cell show the new flags.
            BackdropGroup.unlockAll(categories, prefs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        // The edit panel closes first, back to the overlay list.
        if (binding.editLayout.getVisibility() == View.VISIBLE) {
            binding.editLayout.setVisibility(View.GONE);
            binding.menuLayout.setVisibility(View.VISIBLE);
        } else {
            exitEditor();
        }
    }
}
