/*
 * Tunes hue, saturation and lightness per colour band of the picture taken from AppConfig.bitmapE.
 * When a drag ends, the bars write the selected band's three offsets and call applyHsl, which
 * always re-renders from sourceBitmap, so edits replace each other rather than stack. The band
 * list reports taps through ActivityCallbacks, and done goes through EditorActionListener.
 */
package com.king.desy.xolo.HSL;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.editor.clicks.EditorActionListener;
import app.photo.edit.ActivityCallbacks;
import app.startup.AppConfig;

import com.king.desy.xolo.Base.BaseActivity;

import databinding.ActivityHslBinding;

/**
 * Hue, saturation and lightness per colour band of the editor's picture (tool 6). Each band keeps
 * its own three values; applyHsl renders them all into the preview, and done hands the preview
 * back.
 */
public class HSLActivity extends BaseActivity {
    /**
     * The band centres in degrees: red, orange, yellow, green, aqua, blue, purple, magenta.
     */
    public static final int[] BANDS = {0, 30, 60, 120, 180, 240, 270, 300};
    public ActivityHslBinding binding;
    public Bitmap sourceBitmap;
    /**
     * The selected band, from 1.
     */
    public int colorIndex = 1;
    /**
     * Indexed by band number from 1, so slot 0 is never read; each value is bar progress minus
     * 100, so progress 100 means the band is untouched.
     */
    public final int[] hue = new int[BANDS.length + 1];
    public final int[] saturation = new int[BANDS.length + 1];
    public final int[] lightness = new int[BANDS.length + 1];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHslBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        sourceBitmap = AppConfig.bitmapE;
        binding.previewImage.setImageBitmap(sourceBitmap);
        binding.modeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.modeList.setAdapter(new HslModeAdapter(this, BANDS, new ActivityCallbacks(this, 7)));
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // All three bars are read when any one is released, so the stored triple always
                // matches the bars for the selected band.
                hue[colorIndex] = binding.hueBar.getProgress() - 100;
                saturation[colorIndex] = binding.saturationBar.getProgress() - 100;
                lightness[colorIndex] = binding.lightnessBar.getProgress() - 100;
                applyHsl();
            }
        };
        binding.hueBar.setOnSeekBarChangeListener(barListener);
        binding.saturationBar.setOnSeekBarChangeListener(barListener);
        binding.lightnessBar.setOnSeekBarChangeListener(barListener);
        binding.close.setOnClickListener(v -> onBackPressed());
        binding.done.setOnClickListener(new EditorActionListener(this, 8));
    }

    /**
     * Shows the selected band's values on the bars and renders every band's change: a pixel whose
     * hue lies within 30 degrees of a band centre takes that band's shift, fading out towards the
     * edge and with the pixel's own saturation, so greys belong to no band (hue -100..100 turns up
     * to 30 degrees, saturation and lightness scale by up to 100%).
     */
    public final void applyHsl() {
        // Setting progress fires only the empty onProgressChanged, not onStopTrackingTouch, so
        // this cannot loop back into applyHsl.
        binding.hueBar.setProgress(hue[colorIndex] + 100);
        binding.saturationBar.setProgress(saturation[colorIndex] + 100);
        binding.lightnessBar.setProgress(lightness[colorIndex] + 100);
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int[] pixels = new int[width * height];
        sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] hsv = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            Color.colorToHSV(pixel, hsv);
            float h = hsv[0], s = hsv[1], v = hsv[2];
            for (int band = 1; band <= BANDS.length; band++) {
                // Untouched bands are skipped, so with every offset at 0 each pixel only makes a
                // round trip through HSV.
                if (hue[band] == 0 && saturation[band] == 0 && lightness[band] == 0) {
                    continue;
                }
                // Circular distance from the unchanged hue: a pixel at 350 degrees is 10 degrees
                // from red, not 350.
                float distance = Math.abs(hsv[0] - BANDS[band - 1]);
                distance = Math.min(distance, 360 - distance);
                if (distance < 30) {
                    // Uses the pixel's original saturation, and bands may overlap: a hue of 45
                    // lies within 30 degrees of both orange and yellow and takes both shifts.
                    // Example: hue 350, saturation 1 and red hue +100 give a weight of 0.667 and a
                    // turn of 20 degrees.
                    float weight = (1 - distance / 30) * hsv[1];
                    h += weight * hue[band] * 0.3f;
                    // These scale rather than add: saturation -100 at full weight zeroes s, and
                    // +100 doubles it before the clamp.
                    s *= 1 + weight * saturation[band] / 100f;
                    v *= 1 + weight * lightness[band] / 100f;
                }
            }
            // Wraps the hue into 0..360, so -12 becomes 348.
            hsv[0] = (h % 360 + 360) % 360;
            hsv[1] = Math.max(0, Math.min(1, s));
            hsv[2] = Math.max(0, Math.min(1, v));
            // Keeps the source pixel's alpha.
            pixels[i] = Color.HSVToColor(Color.alpha(pixel), hsv);
        }
        // A fresh bitmap for each render leaves sourceBitmap untouched for the next one.
        binding.previewImage.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }
}
