/*
 * Holds the photo being edited. onCreate takes it from AppConfig.bitmapE, starts the view's
 * history with it and wraps the view in a PhotoEditor; tool taps go to EditorActionHandler. Every
 * result returned for request 900 comes back through onActivityResult into applyResult, which
 * shows it and resets the undo and redo tints. The brush button opens the brush panel, and
 * slideDown closes it, merging any strokes first.
 */
package com.king.desy.xolo.Main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.search.g;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Main.View.PhotoEditor;
import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.Paint.ColorAdapter;
import com.king.desy.xolo.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.binding.EditorNextBinding;
import app.blur.EditorActionHandler;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.ActionClickListener;
import app.callbacks2.ModeTouchListener;
import app.callbacks2.MultiClickListener;
import app.callbacks2.PreviewTouchListener;
import app.callbacks2.SecondaryClickListener;
import model.BlendItem;
import app.startup.AppConfig;
import app.ui.adapter.ToolListAdapter;
import app.ui.adapter.ToolSelectAdapter;
import dialog.LoadingDialog;
import k4.p_2;

/**
 * The editor hub. It shows the photo it is handed, opens each tool and effect for request 900 with
 * the current bitmap, and takes each result back into the photo and its undo history. The brush
 * panel draws on the photo; closing it merges the strokes in. Save writes the photo under
 * Pictures/PicXo and opens the share screen.
 */
public class EditorNextActivity extends BaseActivity {
    public static int currentIndex;
    /**
     * The request code the tools are started with; onActivityResult tests the literal 900, so both
     * must change together.
     */
    public static int requestCode = 900;
    public static int hostCode;

    public EditorNextBinding binding;
    public PhotoEditor photoEditor;
    public LoadingDialog adHelper;
    /**
     * Kept as first received, while currentBitmap follows each applied result.
     */
    public Bitmap originalBitmap;
    public Bitmap currentBitmap;
    public final ArrayList<BlendItem> tools = new ArrayList<>();
    public final ArrayList<BlendItem> subTools = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditorNextBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setupWindow(false);
        adHelper = new LoadingDialog(this);

        // Whatever screen opens the editor must fill AppConfig.bitmapE first: the picker, the
        // camera path in MainActivity, or a finished tool.
        originalBitmap = AppConfig.bitmapE;
        currentBitmap = originalBitmap;
        binding.editorView.startHistory(originalBitmap);
        photoEditor = new PhotoEditor(binding.editorView);

        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.undoButton.setOnClickListener(new ClickDispatcher(this, 13));
        binding.redoButton.setOnClickListener(new ActionClickListener(this, 12));
        binding.saveButton.setOnClickListener(new SecondaryClickListener(this, 6));
        binding.compareButton.setOnTouchListener(new ModeTouchListener(this, 2));
        binding.editorContainer.setOnTouchListener(new PreviewTouchListener(this, 2));
        binding.introLayout.setOnClickListener(new MultiClickListener(this, 9));
        // Both start gray, the inactive tint, since nothing has been edited yet.
        binding.undoButton.setColorFilter(getColor(R.color.blackgray));
        binding.redoButton.setColorFilter(getColor(R.color.blackgray));

        a_2.h("Crop", R.drawable.ic_menu_crop, tools);
        a_2.h("Filter", R.drawable.ic_menu_filter, tools);
        a_2.h("Adjust", R.drawable.ic_menu_adjust, tools);
        a_2.h("Desy", R.drawable.ic_menu_desy, tools);
        a_2.h("Effects", R.drawable.ic_menu_effects, tools);
        a_2.h("Remove", R.drawable.ic_menu_remove, tools);
        a_2.h("HSL", R.drawable.ic_menu_hsl, tools);
        a_2.h("Sticker", R.drawable.ic_menu_sticker, tools);
        a_2.h("Exposure", R.drawable.ic_menu_exposure, tools);
        a_2.h("Paint", R.drawable.ic_menu_paint, tools);
        a_2.h("Mosaic", R.drawable.ic_menu_mosaic, tools);
        a_2.h("Text", R.drawable.ic_menu_text, tools);
        a_2.h("Blur", R.drawable.ic_menu_blur, tools);
        a_2.h("Ratio", R.drawable.ic_menu_ratio, tools);
        a_2.h("Body", R.drawable.ic_menu_body, tools);
        a_2.h("Mirror", R.drawable.ic_menu_mirror, tools);
        a_2.h("Square", R.drawable.ic_menu_square, tools);
        binding.toolsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.toolsList.setAdapter(new ToolListAdapter(tools, new EditorActionHandler(this, 1)));

        a_2.h("Drip", R.drawable.ic_fx_drip, subTools);
        a_2.h("Overlay", R.drawable.ic_fx_overlay, subTools);
        a_2.h("Neon", R.drawable.ic_fx_neon, subTools);
        a_2.h("Sketch", R.drawable.ic_fx_sketch, subTools);
        a_2.h("Sky", R.drawable.ic_fx_sky, subTools);
        a_2.h("Glitch", R.drawable.ic_fx_glitch, subTools);
        a_2.h("Motion", R.drawable.ic_fx_motion, subTools);
        a_2.h("Backdrop", R.drawable.ic_fx_backdrop, subTools);
        a_2.h("Splash", R.drawable.ic_fx_splash, subTools);
        a_2.h("Pattern", R.drawable.ic_fx_pattern, subTools);
        a_2.h("Silhouette", R.drawable.ic_fx_silhouette, subTools);
        a_2.h("Frame", R.drawable.ic_fx_frame, subTools);
        a_2.h("Portrait", R.drawable.ic_fx_portrait, subTools);
        a_2.h("Profile", R.drawable.ic_fx_profile, subTools);
        a_2.h("PixLab", R.drawable.ic_fx_pixlab, subTools);
        binding.subToolsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The brush panel: kind of brush and colour.
        ArrayList<BlendItem> brushModes = new ArrayList<>();
        a_2.h("Brush", R.drawable.ic_brush_plain, brushModes);
        a_2.h("Neon", R.drawable.ic_brush_neon, brushModes);
        binding.brushModeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.brushModeList.setAdapter(new ToolSelectAdapter(this, brushModes, new p_2(this, 0)));
        binding.brushColorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Colours come from the string array color_array, copied into an ArrayList for the
        // adapter.
        binding.brushColorList.setAdapter(new ColorAdapter(this, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.color_array))), new g(this, 11)));
        // Toggles the brush panel: opening enables the brush before the slide, and closing goes
        // through slideDown so drawn strokes are merged rather than dropped.
        binding.brushButton.setOnClickListener(v -> {
            if (binding.toolsPanel.getVisibility() == View.VISIBLE) {
                slideDown(binding.toolsPanel);
            } else {
                photoEditor.setBrushEnabled(true);
                slideUp(binding.toolsPanel);
            }
        });
    }

    public final void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // Starts one panel height below its resting place and slides up over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Hides the panel; closing the brush panel merges its strokes into the photo.
     */
    public final void slideDown(View view) {
        // Hiding is immediate, with no animation.
        view.setVisibility(View.GONE);
        if (view == binding.toolsPanel) {
            // An empty brush session adds no new state.
            if (!photoEditor.brushDrawingView.drawnStrokes.isEmpty()) {
                applyResult(photoEditor.mergeBrush());
            }
            // Reset only after the merge has produced its bitmap.
            photoEditor.setBrushEnabled(false);
            photoEditor.clearBrush();
        }
    }

    /**
     * The photo's new state: shown, and the last step of the history.
     */
    public final void applyResult(Bitmap bitmap) {
        // currentBitmap and the view always show the same state. Undo turns black (active) and
        // redo gray, the tint onCreate uses for inactive.
        currentBitmap = bitmap;
        binding.editorView.setImageSource(bitmap);
        binding.undoButton.setColorFilter(getColor(R.color.black));
        binding.redoButton.setColorFilter(getColor(R.color.blackgray));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and cancelled tools leave the photo as it was.
        if (requestCode != 900 || resultCode != RESULT_OK) {
            return;
        }
        // Pattern hands its result back as a file, every other tool in the shared slot.
        String filePath = data == null ? null : data.getStringExtra("filePath");
        // A file that cannot be decoded yields null and is ignored, without falling back to the
        // shared slot.
        Bitmap result = filePath != null ? BitmapFactory.decodeFile(filePath) : AppConfig.bitmapE;
        // Nothing changes if neither source yields a bitmap.
        if (result != null) {
            applyResult(result);
        }
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one level at a time: first the brush panel (merging its strokes), then the
        // sub-tool list, and only then exitEditor.
        if (binding.toolsPanel.getVisibility() == View.VISIBLE) {
            slideDown(binding.toolsPanel);
        } else if (binding.subToolsList.getVisibility() == View.VISIBLE) {
            slideDown(binding.subToolsList);
        } else {
            exitEditor();
        }
    }
}
