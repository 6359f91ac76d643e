/*
 * onCreate takes the editor's picture from AppConfig and shrinks it to at most 1024 pixels on its
 * longer side. It gives the DrawView both that copy and AssetReader's processed copy, the brush
 * size, the loupe, and a ZoomTouchListener built from four callbacks on this activity. Once the
 * root layout is laid out, buildPreviews makes small thumbnails for the effect tiles. The mode
 * buttons go through selectMode and the tool buttons end in selectTool. The static helpers convert
 * the tile border to pixels and read the window flags and the status bar height.
 */
package com.king.desy.xolo.Blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.SeekBar;

import actions.ActivityAction;
import ads.ScreenActionListener;

import app.blur.DotRenderer;
import app.blur.DotSettings;
import app.blur.EditorActionHandler;
import app.blur.ZoomTouchListener;
import app.callbacks.ActivityCallback;
import app.callbacks3.CallbackDispatcher;
import app.editor.clicks.ActivityCallbacks;
import app.editor.clicks.EditorActionListener;
import app.editor.clicks.EffectListPopulator;
import app.editor.clicks.ExportActionListener;
import app.editor.clicks.PhotoLayoutListener;
import app.editor.core.ActionDispatcher;
import app.startup.AppConfig;
import app.startup.AssetReader;

import color.photo.blueview.DrawView;

import com.google.android.material.search.h_2;
import com.google.android.material.search.i_2;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import databinding.ActivityBlurBinding;
import dialog.LoadingDialog;

/**
 * Blur and pixel effects on the editor's picture (tool 12): one of ten effect tiles, painted on
 * with the brush (restore paints the picture back, lasso fills a drawn outline) under a zoom
 * loupe, or laid around the person found by segmentation in auto mode. Done hands the result
 * back.
 */
public class BlurAllActivity extends BaseActivity {
    /**
     * The tile border width in dp.
     */
    public static int strokeWidth = 2;
    public ActivityBlurBinding binding;
    public LoadingDialog progressLoader;
    /**
     * The working picture, at most 1024 px on its longer side. Both DrawView layers and the tile
     * thumbnails are made from it.
     */
    public Bitmap sourceImage;
    /**
     * Set by buildPreviews to the processed thumbnail, with originalPreview holding the plain one.
     */
    public Bitmap blurPreview;
    public Bitmap originalPreview;
    public int sourceType;
    public boolean openNext;
    public int selectedIndex;
    public final int[] location = new int[2];
    /**
     * The picture's zoom, as the last pinch left it.
     */
    public float scale = 1.0f;
    /**
     * How far above the finger the brush paints, in pixels.
     */
    public float offsetY;
    public boolean needsReset;
    public boolean isInside;
    public int touchX;
    public int touchY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBlurBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        progressLoader = new LoadingDialog(this);
        sourceType = AppConfig.counter;
        Bitmap input = AppConfig.bitmapE;
        // Example: a 4000 × 3000 picture gives fit = 1024 / 4000 = 0.256 and becomes 1024 × 768.
        // An 800 × 600 picture gives fit 1, so it is never enlarged.
        float fit = Math.min(1.0f, 1024.0f / Math.max(input.getWidth(), input.getHeight()));
        // Math.max keeps each side at least 1 pixel. A 5000 × 2 picture would otherwise round 2 ×
        // 0.2048 down to 0 rows and make createScaledBitmap throw.
        sourceImage = Bitmap.createScaledBitmap(input, Math.max(1, Math.round(input.getWidth() * fit)), Math.max(1, Math.round(input.getHeight() * fit)), true);

        DrawView blurView = binding.blurView;
        blurView.activity = this;
        blurView.callback = new ActivityCallback(this, 0);
        blurView.setImages(sourceImage, AssetReader.process(this, sourceImage));
        // Starts from the bar's current value; later changes go through the listener below.
        blurView.strokeWidth = binding.sizeBar.getProgress();
        blurView.loupe = binding.zoomPreview;
        blurView.setOnTouchListener(new ZoomTouchListener(new CallbackDispatcher(this, 0), new ActionDispatcher(this, 0),
                new ActivityCallbacks(this, 0), new ActivityAction(this, 0)));
        // PhotoLayoutListener holds this activity, and the n_2 task of kind 1 calls buildPreviews
        // through it, so the tiles are made only after layout.
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoLayoutListener(this));

        binding.manualButton.setOnClickListener(new h_2(this, 2));
        binding.autoButton.setOnClickListener(new i_2(this, 1));
        // Blur tool: puts the DrawView back into manual painting with the brush icon before
        // marking tool 1.
        binding.blurButton.setOnClickListener(v -> {
            binding.blurView.setAction(DrawView.Action.MANUAL);
            binding.modeIcon.setImageResource(R.drawable.target_brush);
            selectTool(1);
        });
        binding.restoreButton.setOnClickListener(new EditorActionListener(this, 0));
        binding.lassoButton.setOnClickListener(new ScreenActionListener(this, 1));
        binding.sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A bar at 0 still gives a 1-pixel brush.
                binding.blurView.strokeWidth = Math.max(progress, 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.close.setOnClickListener(v -> onBackPressed());
        binding.done.setOnClickListener(new ExportActionListener(this, 0));
        // Start state: manual mode with the blur brush, the same as tapping both buttons.
        selectMode(0);
        selectTool(1);
    }

    /**
     * The tile pictures, made from a small copy of the picture; then the tiles are added on the
     * UI thread.
     */
    public final void buildPreviews() {
        int side = getResources().getDimensionPixelSize(R.dimen.photo_effect_item);
        // Keeps the aspect ratio with integer math. With side 200, a 1024 × 768 picture gives 200
        // × 768 / 1024 = 150 rows. sourceImage is at least 1 pixel wide, so the division is safe.
        Bitmap thumb = Bitmap.createScaledBitmap(sourceImage, side, Math.max(1, side * sourceImage.getHeight() / sourceImage.getWidth()), true);
        blurPreview = AssetReader.process(this, thumb);
        originalPreview = thumb;
        Bitmap[] dots = new Bitmap[8];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = Bitmap.createBitmap(thumb.getWidth(), thumb.getHeight(), Bitmap.Config.ARGB_8888);
            // i % 3 + 1 cycles 1, 2, 3 while size grows from 3 to 10, so the eight dot tiles
            // differ in both settings; for example, i = 4 gives DotSettings(2) with size 7.
            DotSettings settings = new DotSettings(i % 3 + 1);
            settings.size = 3 + i;
            DotRenderer.drawDots(thumb, dots[i], settings);
        }
        // Views may only be changed on the UI thread. runOnUiThread runs the populator at once
        // when already there and posts it otherwise.
        runOnUiThread(new EffectListPopulator(this, dots[0], dots[1], dots[2], dots[3], dots[4], dots[5], dots[6], dots[7]));
    }

    /**
     * 0 manual painting, 1 auto: the effect goes around the person found by segmentation.
     */
    public final void selectMode(int mode) {
        binding.manualButton.setTextColor(getColor(mode == 0 ? R.color.mainColor : R.color.black));
        binding.autoButton.setTextColor(getColor(mode == 1 ? R.color.mainColor : R.color.black));
        // Auto mode builds a new analyzer on each call and analyses the working picture
        // asynchronously, and the DrawView gets the result through EditorActionHandler. Mode 0
        // only recolors the buttons.
        if (mode == 1) {
            MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                    .setExact(true)
                    .setAnalyzerType(0)
                    .setScene(2)
                    .create());
            analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(sourceImage).create())
                    .addOnSuccessListener(new EditorActionHandler(binding.blurView, 0));
        }
    }

    /**
     * 1 blur brush, 2 lasso, 3 restore brush.
     */
    public final void selectTool(int tool) {
        binding.blurIndicator.setVisibility(tool == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.eraseIndicator.setVisibility(tool == 2 ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.restoreIndicator.setVisibility(tool == 3 ? android.view.View.VISIBLE : android.view.View.GONE);
        // The lasso hides the brush size controls. A value other than 1, 2 or 3 leaves all
        // indicators hidden and the brush controls visible.
        binding.brushLayout.setVisibility(tool == 2 ? android.view.View.GONE : android.view.View.VISIBLE);
        binding.lassoLayout.setVisibility(tool == 2 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static int toPixels(Activity activity) {
        // Uses the static dp value, not the DrawView brush width: 2 dp at density 3.0 is 6 px.
        return Math.round(strokeWidth * activity.getResources().getDisplayMetrics().density);
    }

    public static boolean isFullScreen(Activity activity) {
        // True only when the window's flags include FLAG_FULLSCREEN.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for a missing resource, so 0 is returned instead of looking the
        // size up.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
