/*
 * Sets up the colour splash screen. It keeps the photo, a mutable colour copy and a grey copy in
 * static fields that PolishSplashView reads, and hands them to the view. It wires the tool list to
 * g kind 0, the colour list to p_2 kind 0 and the size bar to the shape preview. The statics must
 * be set before the view's reset and applyBitmap, which read effectBitmap and originalBitmap.
 */
package com.king.desy.xolo.Effect.Splash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SplashBinding;
import app.callbacks2.ActionClickListener;
import app.startup.AppConfig;
import app.ui.adapter.ToolSelectAdapter;

import com.google.android.material.search.e_2;
import com.google.android.material.search.g;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Paint.ColorAdapter;
import com.king.desy.xolo.R;

import dialog.LoadingDialog;
import k4.p_2;
import model.BlendItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Colour splash on the photo: colour inside the shape or where the finger drew, grey elsewhere
 * (or the other way round with Gray). The tool list's positions are those of
 * com.google.android.material.search.g: colour, gray, shape options, draw, size, reset.
 */
public class SplashEffectActivity extends BaseActivity {
    public static Bitmap originalBitmap, colorBitmap, effectBitmap;
    /**
     * Static so other classes can reach the size bar; it is set from the binding in onCreate.
     */
    public static SeekBar sizeSeekBar;
    public SplashBinding binding;
    public LoadingDialog progressDialog;
    public boolean launchEditor;
    public ArrayList<BlendItem> tools = new ArrayList<>();

    /**
     * Returns a new mutable ARGB_8888 bitmap, so drawing on it leaves the source unchanged.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** A grey copy of the bitmap. */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each pixel into its grey luminance and keeps alpha.
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The target starts transparent, so transparent source pixels stay transparent.
        new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        progressDialog = new LoadingDialog(this);
        launchEditor = getIntent().getBooleanExtra("iFrom", false);
        sizeSeekBar = binding.sizeBar;

        originalBitmap = AppConfig.bitmapE;
        // A separate copy, so tinting it leaves originalBitmap, which applyBitmap compares by
        // identity, unchanged.
        colorBitmap = copyBitmap(originalBitmap);
        effectBitmap = convertBitmap(originalBitmap);
        binding.splashView.colorBitmap = colorBitmap;
        // Starting with the original object selects Color: applyBitmap sets colorInside to true.
        binding.splashView.overlayBitmap = originalBitmap;
        // The same +10 offset as the size bar listener, so progress 40 gives a radius of 50.
        binding.splashView.radius = sizeSeekBar.getProgress() + 10;
        // reset needs effectBitmap from above; applyBitmap then composes the first result.
        binding.splashView.reset();
        binding.splashView.applyBitmap();

        tools.add(new BlendItem("Color", R.drawable.ic_splash));
        tools.add(new BlendItem("Gray", R.drawable.ic_splash_gray));
        tools.add(new BlendItem("Shape", R.drawable.ic_splash_shape));
        tools.add(new BlendItem("Draw", R.drawable.ic_splash_draw));
        tools.add(new BlendItem("Size", R.drawable.ic_splash_size));
        tools.add(new BlendItem("Reset", R.drawable.ic_splash_reset));
        binding.toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.toolList.setAdapter(new ToolSelectAdapter(this, tools, new g(this, 0)));

        binding.colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Colours come from the splash_colors string array, and picks go to p_2 kind 0.
        binding.colorList.setAdapter(new ColorAdapter(this, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.splash_colors))), new p_2(this, 0)));
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the preview circle follows the bar here; in this class the splash view's
                // radius is set only in onCreate.
                binding.shapeView.setShapeRadiusRatio(progress + 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.close.setOnClickListener(new ActionClickListener(this, 10));
        binding.done.setOnClickListener(new e_2(this, 5));
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }
}
