/*
 * Keeps the piece as currentBitmap and in the history of photoEditorView, starting from
 * AppConfig.bitmapE. Every finished edit goes through applyResult: a tool result from request 900,
 * or stickers merged by StickerSaveTask. Text and brush panels slide up in place of the main
 * tools. Back closes them through the done button's listener.
 */
package com.king.desy.xolo.College;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.search.g;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Main.View.PhotoEditor;
import com.king.desy.xolo.Paint.ColorAdapter;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Text.Model.StickerView;
import com.king.desy.xolo.Text.Model.TextDrawable;
import com.king.desy.xolo.Text.Model.TextEditorFragment;

import java.util.ArrayList;
import java.util.Arrays;

import ads.ScreenActionListener;
import app.binding.CollageEditorBinding;
import app.callbacks2.ActionClickListener;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.MultiClickListener;
import app.callbacks2.PreviewTouchListener;
import app.callbacks2.SecondaryClickListener;
import app.collage.listener.BrushOpacitySeekListener;
import app.collage.listener.BrushSizeSeekListener;
import app.editor.clicks.ExportActionListener;
import model.BlendItem;
import app.startup.AppConfig;
import app.text.TextDoneListener;
import app.ui.adapter.ToolListAdapter;
import k4.p_2;
import sticker.FrameDrawable;

/**
 * Edits one collage piece: the piece comes in AppConfig.bitmapE, the tools (request 900) and the
 * text and brush panels change it with undo and redo, and done hands it back to the collage.
 */
public class CollageEditorActivity extends BaseActivity {
    public static int currentIndex;
    public static int currentMode;

    public CollageEditorBinding binding;
    public PhotoEditor photoEditor;
    public TextEditorFragment textEditorDialog;
    public Bitmap previewBitmap;
    public Bitmap currentBitmap;
    /**
     * Filled once in onCreate; the tool list shows the entries in the order they were added there.
     */
    public final ArrayList<BlendItem> tools = new ArrayList<>();

    /**
     * Draws the shown stickers into the photo, which becomes a new history step, and removes them.
     */
    public final class StickerSaveTask {
        public void execute() {
            // No sticker is being handled while the merge is drawn.
            binding.photoEditorView.setHandlingSticker(null);
            Bitmap photo = binding.photoEditorView.getCurrentBitmap();
            int width = binding.photoEditorView.getWidth();
            int height = binding.photoEditorView.getHeight();
            // Before layout, or without a photo, nothing is merged and the stickers stay.
            if (photo == null || width == 0 || height == 0) {
                return;
            }
            // Stickers sit in view coordinates, so the merge is drawn at the view size with the
            // photo stretched to fill it, then scaled back to the photo's size. For example, a
            // 1080-px view and a 2000-px photo are drawn at 1080 and scaled up to 2000.
            Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(merged);
            canvas.drawBitmap(photo, null, new RectF(0, 0, width, height), null);
            for (FrameDrawable sticker : binding.photoEditorView.getStickers()) {
                // Only stickers with highlighted set are drawn; every sticker is removed
                // afterwards.
                if (sticker.highlighted) {
                    sticker.draw(canvas);
                }
            }
            binding.photoEditorView.getStickers().clear();
            applyResult(Bitmap.createScaledBitmap(merged, photo.getWidth(), photo.getHeight(), true));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CollageEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setupWindow(false);

        // The incoming bitmap is used as it is, not copied; AppConfig.bitmapE must be set before
        // this screen starts.
        currentBitmap = AppConfig.bitmapE;
        previewBitmap = currentBitmap;
        binding.photoEditorView.startHistory(currentBitmap);
        photoEditor = new PhotoEditor(binding.photoEditorView);

        binding.backButton.setOnClickListener(new ScreenActionListener(this, 6));
        binding.doneButton.setOnClickListener(new MultiClickListener(this, 3));
        binding.undoButton.setOnClickListener(new ClickDispatcher(this, 3));
        binding.redoButton.setOnClickListener(new ActionClickListener(this, 3));
        binding.compareButton.setOnTouchListener(new PreviewTouchListener(this, 1));
        // Both arrows start grey because the history holds only the starting bitmap.
        binding.undoButton.setColorFilter(getColor(R.color.blackgray));
        binding.redoButton.setColorFilter(getColor(R.color.blackgray));

        binding.editButton.setOnClickListener(new ExportActionListener(this, 2));
        a_2.h("Filter", R.drawable.ic_menu_filter, tools);
        a_2.h("Adjust", R.drawable.ic_menu_adjust, tools);
        a_2.h("Sticker", R.drawable.ic_menu_sticker, tools);
        a_2.h("Paint", R.drawable.ic_menu_paint, tools);
        a_2.h("Text", R.drawable.ic_menu_text, tools);
        a_2.h("Overlay", R.drawable.ic_fx_overlay, tools);
        a_2.h("Sketch", R.drawable.ic_fx_sketch, tools);
        a_2.h("Glitch", R.drawable.ic_fx_glitch, tools);
        a_2.h("Desy", R.drawable.ic_menu_desy, tools);
        a_2.h("Backdrop", R.drawable.ic_fx_backdrop, tools);
        a_2.h("Blur", R.drawable.ic_menu_blur, tools);
        binding.toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.toolList.setAdapter(new ToolListAdapter(tools, new g(this, 8)));

        // Text panel: add a text; a selected text gets an opacity bar.
        binding.textButton.setOnClickListener(v -> {
            binding.mainToolsLayout.setVisibility(View.GONE);
            slideUp(binding.stickerLayout);
            binding.stickerOptions.setVisibility(View.VISIBLE);
            // Opening the text panel starts adding a text right away.
            binding.addTextButton.performClick();
        });
        binding.addTextButton.setOnClickListener(new SecondaryClickListener(this, 2));
        binding.photoEditorView.stickerListener = new StickerView.OpacityControls(binding.photoEditorView, binding.stickerControls, binding.stickerOpacityBar) {
            @Override
            public void onTextStickerEdit(FrameDrawable sticker) {
                // The text is hidden while it is edited; TextDoneListener replaces or restores it.
                sticker.highlighted = false;
                binding.photoEditorView.setHandlingSticker(null);
                // The dialog opens with the sticker's current style.
                textEditorDialog = TextEditorFragment.show(CollageEditorActivity.this, ((TextDrawable) sticker).style);
                textEditorDialog.listener = new TextDoneListener(CollageEditorActivity.this, binding.photoEditorView);
            }
        };

        // Brush panel: colour, size and opacity.
        binding.brushButton.setOnClickListener(v -> {
            binding.mainToolsLayout.setVisibility(View.GONE);
            slideUp(binding.brushLayout);
            photoEditor.setBrushEnabled(true);
        });
        binding.brushColorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.brushColorList.setAdapter(new ColorAdapter(this, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.color_array))), new p_2(this, 7)));
        // The size bar starts at the brush's current size, truncated to an int.
        binding.brushSizeBar.setProgress((int) binding.brushDrawingView.brushSize);
        binding.brushSizeBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        // Opacity is in percent, from 0 to 100, starting fully opaque.
        binding.brushOpacityBar.setMax(100);
        binding.brushOpacityBar.setProgress(100);
        binding.brushOpacityBar.setOnSeekBarChangeListener(new BrushOpacitySeekListener(this));
    }

    public final void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public final void slideDown(View view) {
        // Hides at once, without an animation.
        view.setVisibility(View.GONE);
    }

    /**
     * The piece's new state: shown, the last step of the history, and what done hands back.
     */
    public final void applyResult(Bitmap bitmap) {
        currentBitmap = bitmap;
        binding.photoEditorView.setImageSource(bitmap);
        binding.undoButton.setColorFilter(getColor(R.color.black));
        binding.redoButton.setColorFilter(getColor(R.color.blackgray));
        // Set on every applied edit; leaving from the top level replaces it with RESULT_CANCELED.
        setResult(RESULT_OK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful request 900 that left a bitmap in AppConfig.bitmapE is applied.
        if (requestCode == 900 && resultCode == RESULT_OK && AppConfig.bitmapE != null) {
            applyResult(AppConfig.bitmapE);
        }
    }

    /**
     * Closes an open panel the way done does, leaves the tool list, or leaves the piece as it was.
     */
    @Override
    public void onBackPressed() {
        if (binding.stickerLayout.getVisibility() == View.VISIBLE || binding.brushLayout.getVisibility() == View.VISIBLE) {
            binding.doneButton.performClick();
        } else if (binding.editLayout.getVisibility() == View.VISIBLE) {
            binding.editLayout.setVisibility(View.GONE);
            binding.menuLayout.setVisibility(View.VISIBLE);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
