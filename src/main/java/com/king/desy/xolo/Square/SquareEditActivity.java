/*
 * Restyles the editor's shared bitmap. A style list, a blur bar and a reverse toggle each re-run
 * the same style listener with selectedTab, which keeps the chosen style and the blur strength in
 * one place. A splash mask list drives a separate dispatcher, and the static filters produce new
 * bitmaps without touching their input.
 */
package com.king.desy.xolo.Square;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SquareEditBinding;
import app.callbacks2.SecondaryClickListener;
import app.editor.clicks.ActivityCallbacks;
import app.editor.core.ActionDispatcher;
import model.BlendItem;
import app.startup.AppConfig;
import app.ui.adapter.ToolSelectAdapter;

import com.google.android.material.search.e_2;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * Square fit of the editor's picture (tool 16): a background style (blur by the bar, grey, sepia)
 * behind or on the photo, reversed by the swap button, and a splash frame from the 85 masks. Done
 * hands the square back in AppConfig.bitmapE.
 */
public class SquareEditActivity extends BaseActivity {
    public SquareEditBinding binding;
    public LoadingDialog loader;
    /**
     * Both fields start as the same bitmap reference taken from AppConfig.bitmapE.
     */
    public Bitmap originalBitmap;
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    /**
     * The background style: 0 blur, 1 grey, 2 sepia.
     */
    public int selectedTab;
    /**
     * 0 styles the picture behind the plain photo, 1 styles the photo over the plain picture.
     */
    public int reversed;
    /**
     * 1 while the back of the square carries the style, 0 once reversed.
     */
    public int backgroundMode = 1;
    public ArrayList<BlendItem> styles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SquareEditBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        loader = new LoadingDialog(this);
        originalBitmap = AppConfig.bitmapE;
        sourceBitmap = originalBitmap;

        // The insertion order sets the style indexes: 0 Blur, 1 Gray, 2 Sepia. These must match
        // the values of selectedTab.
        androidx.fragment.app.a_2.h("Blur", R.drawable.ic_colored, styles);
        androidx.fragment.app.a_2.h("Gray", R.drawable.ic_gray, styles);
        androidx.fragment.app.a_2.h("Sepia", R.drawable.ic_colored, styles);
        ActivityCallbacks styleListener = new ActivityCallbacks(this, 0);
        binding.styleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.styleList.setAdapter(new ToolSelectAdapter(this, styles, styleListener));
        binding.splashList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.splashList.setAdapter(new SplashMaskAdapter(this, new ActionDispatcher(this, 0)));

        // The bar runs 0 to 100 and starts at 40, which gives filterWithProgress a factor of 11 at
        // first.
        binding.seekBar.setMax(100);
        binding.seekBar.setProgress(40);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The style is reapplied only when the finger lifts, not on every progress step,
                // so the blur is rebuilt once per drag.
                styleListener.onItemSelected(selectedTab);
            }
        });
        // Toggling flips reversed between 0 and 1 and keeps backgroundMode as its opposite.
        // Re-running the current style redraws the square the other way round.
        binding.reverse.setOnClickListener(v -> {
            reversed = 1 - reversed;
            backgroundMode = 1 - reversed;
            styleListener.onItemSelected(selectedTab);
        });
        // Opens with the Blur style applied.
        styleListener.onItemSelected(0);
        binding.close.setOnClickListener(new SecondaryClickListener(this, 10));
        binding.done.setOnClickListener(new e_2(this, 6));
    }

    /**
     * Blurs by scaling down and up again; progress 0..100 gives a factor of 1..26.
     */
    public static Bitmap filterWithProgress(Bitmap bitmap, int progress, Application application) {
        // Progress 40 gives factor 11, so a 1080x720 picture shrinks to 98x65 and is stretched
        // back, losing detail. Progress 0 gives factor 1, a plain copy at full size.
        int factor = 1 + progress / 4;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Math.max keeps each side at least 1 pixel. A width of 20 at factor 26 would otherwise be
        // 0, which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / factor), Math.max(1, height / factor), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    public static Bitmap filterStyleOne(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        // Zero saturation maps every pixel to its grey value.
        matrix.setSaturation(0.0f);
        return applyColorMatrix(bitmap, matrix);
    }

    public static Bitmap filterStyleTwo(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0f);
        ColorMatrix sepia = new ColorMatrix();
        // After greying, red is kept while green and blue are cut, giving a warm tint. A grey of
        // 200 becomes (200, 170, 130). postConcat makes the tint run after the desaturation.
        sepia.setScale(1.0f, 0.85f, 0.65f, 1.0f);
        matrix.postConcat(sepia);
        return applyColorMatrix(bitmap, matrix);
    }

    public static Bitmap applyColorMatrix(Bitmap bitmap, ColorMatrix matrix) {
        // Always draws into a new ARGB_8888 bitmap of the same size, leaving the source unchanged.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
