/*
 * Hosts a colour-adjustment editor for a single bitmap. onCreate inflates the layout, checks that
 * each required view exists and builds the binding from them. It then takes the image from
 * AppConfig and wires the tool list, the six seek bars and the close, compare and done controls.
 * The seek bars write their progress into the red, green, blue, brightness and hardness fields,
 * and releasing a bar starts a new thread. render reads those fields together with selectedTab,
 * builds previewBitmap from editBitmap and shows it on the UI thread, so editBitmap must be set
 * before render runs.
 */
package com.king.desy.xolo.desy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.g;
import androidx.activity.n_2;
import androidx.activity.o_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.y0_2;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ActivityDesyBinding;
import app.callbacks2.PreviewTouchListener;
import app.editor.clicks.ExportActionListener;
import app.editor.core.DispatchListener;
import app.startup.AppConfig;
import app.ui.adapter.ToolSelectAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.search.i_2;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import model.BlendItem;

import java.util.ArrayList;

public class DesyActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public static int mode;
    /**
     * 0 renders the "Original" (colour) panel's values, 1 the "Gray" panel's.
     */
    public int selectedTab;

    /**
     * Holds the last image produced by render; it is assigned on the UI thread together with the
     * preview view.
     */
    public Bitmap previewBitmap;



    /**
     * Source image for every render pass, taken from AppConfig.bitmapE in onCreate. render only
     * reads its pixels and never writes to it.
     */
    public Bitmap editBitmap;
    public ActivityDesyBinding binding;



    public int[] sbValues;

    public boolean loaded = true;
    public int maxSize = 2048;


    public int tint = 0;
    public int alpha = 0;
    /**
     * These are channel percentages from the green, red and blue bars. In tab 0, render adds
     * channel * value / 100 to each channel, so 50 on a channel value of 200 adds 100.
     */
    public int green = 0;
    public int red = 0;
    public int blue = 0;
    public int contrast = 0;
    /**
     * Stays at least 1 because the listener stores progress 0 as 1. render divides it by 100, so
     * the starting value 1 lets through only 1% of each change.
     */
    public int hardness = 1;
    /**
     * Added to every channel in both tabs before the result is clamped to 0..255.
     */
    public int brightness = 0;
    public ArrayList<BlendItem> effects;
    public int counter;

    @Override
    public final void onBackPressed() {


        // Back is routed to exitEditor() and super is not called, so the default back handling
        // does not run.
        exitEditor();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent; the root is cast to RelativeLayout later, when the binding is
        // built.
        View view = layoutInflater.inflate(R.layout.activity_dessy, null, false);
        // Each lookup records its id first so a missing view can be named in the exception below
        int missingId = R.id.close;
        ImageView closeView = (ImageView) o_2.l(view, R.id.close);
        if (closeView != null) {
            missingId = R.id.done;
            ImageView doneView = (ImageView) o_2.l(view, R.id.done);
            if (doneView != null) {
                missingId = R.id.iBanner;
                FrameLayout bannerLayout = (FrameLayout) o_2.l(view, R.id.iBanner);
                if (bannerLayout != null) {
                    missingId = R.id.iConfig;
                    // Views such as iConfig, rlmain, the seek bars and the toolbar are only
                    // checked for presence here; they are not passed to the binding.
                    if ((LinearLayout) o_2.l(view, R.id.iConfig) != null) {
                        if ((ImageView) o_2.l(view, R.id.ivCompare) != null) {
                            missingId = R.id.ivLine;
                            View lineView = o_2.l(view, R.id.ivLine);
                            if (lineView != null) {
                                missingId = R.id.ivMain;
                                PhotoView mainView = (PhotoView) o_2.l(view, R.id.ivMain);
                                if (mainView != null) {
                                    missingId = R.id.llColored;
                                    LinearLayout coloredLayout = (LinearLayout) o_2.l(view, R.id.llColored);
                                    if (coloredLayout != null) {
                                        missingId = R.id.llGrayScale;
                                        LinearLayout grayScaleLayout = (LinearLayout) o_2.l(view, R.id.llGrayScale);
                                        if (grayScaleLayout != null) {
                                            missingId = R.id.rlmain;
                                            if ((RelativeLayout) o_2.l(view, R.id.rlmain) != null) {
                                                missingId = R.id.rvOptions;
                                                RecyclerView optionsView = (RecyclerView) o_2.l(view, R.id.rvOptions);
                                                if (optionsView != null) {
                                                    missingId = R.id.sbBlue;
                                                    if ((SeekBar) o_2.l(view, R.id.sbBlue) != null) {
                                                        missingId = R.id.sbBright;
                                                        if ((SeekBar) o_2.l(view, R.id.sbBright) != null) {
                                                            missingId = R.id.sbGreen;
                                                            if ((SeekBar) o_2.l(view, R.id.sbGreen) != null) {
                                                                missingId = R.id.sbHardnes;
                                                                if ((SeekBar) o_2.l(view, R.id.sbHardnes) != null) {
                                                                    missingId = R.id.sbHardnes2;
                                                                    if ((SeekBar) o_2.l(view, R.id.sbHardnes2) != null) {
                                                                        missingId = R.id.sbRed;
                                                                        if ((SeekBar) o_2.l(view, R.id.sbRed) != null) {
                                                                            missingId = R.id.toolbar;
                                                                            if ((Toolbar) o_2.l(view, R.id.toolbar) != null) {
                                                                                missingId = R.id.tvValue;
                                                                                TextView valueView = (TextView) o_2.l(view, R.id.tvValue);
                                                                                if (valueView != null) {
                                                                                    RelativeLayout root = (RelativeLayout) view;
                                                                                    // From here on the code reaches these views through
                                                                                    // binding fields such as closeButton, optionsView,
                                                                                    // tvValue and previewImage.
                                                                                    binding = new ActivityDesyBinding(root, closeView, doneView,
                                                                                            bannerLayout, lineView, mainView, coloredLayout,
                                                                                            grayScaleLayout, optionsView, valueView);
                                                                                    // setContentView must run before the findViewById
                                                                                    // calls below, because those look up views in the
                                                                                    // activity's content.
                                                                                    setContentView(root);
                                                                                    setupWindow(false);
                                                                                    loadBanner(binding.bannerContainer, 1);

                                                                                    // editBitmap and counter are read from static
                                                                                    // AppConfig fields, which must already hold the
                                                                                    // image when the activity is created.
                                                                                    editBitmap = AppConfig.bitmapE;
                                                                                    counter = AppConfig.counter;

                                                                                    binding.closeButton.setOnClickListener(new i_2(this, 13));

                                                                                    effects = new ArrayList<>();
                                                                                    androidx.fragment.app.a_2.h("Original",
                                                                                            R.drawable.ic_colored, effects);
                                                                                    androidx.fragment.app.a_2.h("Gray",
                                                                                            R.drawable.ic_gray, effects);
                                                                                    n_2.g(0, binding.optionsView);
                                                                                    binding.optionsView.setAdapter(new ToolSelectAdapter(this, effects,
                                                                                            new DispatchListener(this, 15)));



                                                                                    // Both hardness bars are in this list, so dragging
                                                                                    // either of them sets hardness through the shared
                                                                                    // case below.
                                                                                    int[] ids = {
                                                                                            R.id.sbHardnes,
                                                                                            R.id.sbRed,
                                                                                            R.id.sbBlue,
                                                                                            R.id.sbBright,
                                                                                            R.id.sbGreen,
                                                                                            R.id.sbHardnes2,
                                                                                    };

                                                                                    // Each bar gets its own listener instance, but every
                                                                                    // instance writes into the same activity fields.
                                                                                    for (int id : ids) {
                                                                                        SeekBar bar = findViewById(id);
                                                                                        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                                                            @Override
                                                                                            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                                                                // The label shows the raw progress of whichever bar
                                                                                                // moved, followed by a percent sign, for example "35
                                                                                                // %".
                                                                                                binding.tvValue.setText(progress + " %");
                                                                                                switch (seekBar.getId()) {
                                                                                                    case R.id.sbHardnes:
                                                                                                    case R.id.sbHardnes2:
                                                                                                        // Progress 0 is stored as 1 so the render strength
                                                                                                        // never reaches 0: progress 0 gives strength 0.01,
                                                                                                        // and progress 40 gives 0.4.
                                                                                                        hardness = progress != 0 ? progress : 1;
                                                                                                        // Both hardness bars are set to the same progress,
                                                                                                        // so they stay in step whichever one was dragged.
                                                                                                        SeekBar sbHard = findViewById(R.id.sbHardnes);
                                                                                                        sbHard.setProgress(progress);

                                                                                                        SeekBar sb2 = findViewById(R.id.sbHardnes2);
                                                                                                        sb2.setProgress(progress);
                                                                                                        break;
                                                                                                    case R.id.sbRed:
                                                                                                        red = progress;
                                                                                                        break;
                                                                                                    case R.id.sbGreen:
                                                                                                        green = progress ;

                                                                                                        break;
                                                                                                    case R.id.sbBlue:
                                                                                                        blue = progress ;
                                                                                                        break;
                                                                                                    case R.id.sbBright:
                                                                                                        brightness = progress;
                                                                                                        break;

                                                                                                }

                                                                                            }

                                                                                            @Override
                                                                                            public final void onStartTrackingTouch(SeekBar seekBar) {
                                                                                                // The value label is visible only while a bar is
                                                                                                // being dragged.
                                                                                                binding.tvValue.setVisibility(View.VISIBLE);
                                                                                            }

                                                                                            @Override
                                                                                            public final void onStopTrackingTouch(SeekBar seekBar) {
                                                                                                binding.tvValue.setVisibility(View.GONE);
                                                                                                // A new thread is started once per release rather
                                                                                                // than on each progress change, which keeps the UI
                                                                                                // thread free while the user drags.
                                                                                                Thread thread = new Thread(new g(DesyActivity.this, 7));
                                                                                                thread.start();

                                                                                            }
                                                                                        });
                                                                                    }
                                                                                    // new Handler() binds to the looper of the thread
                                                                                    // running onCreate, here the main thread. The posted
                                                                                    // task therefore runs on the UI thread at least 10
                                                                                    // ms later, after onCreate has returned.
                                                                                    new Handler().postDelayed(new y0_2(this, 4), 10L);

                                                                                    findViewById(R.id.ivCompare).setOnTouchListener(new PreviewTouchListener(this, 3));
                                                                                    binding.doneButton.setOnClickListener(new ExportActionListener(this, 12));
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Reached only when ivCompare is missing. Its id was not recorded
                            // before the check, so it is set here for the message.
                            missingId = R.id.ivCompare;
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its package:type/name form, so the exception
        // names the missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    /**
     * Renders previewBitmap from editBitmap off the UI thread and shows it. Tab 0 scales each
     * colour channel by its bar, tab 1 turns the picture grey; both add the brightness, and the
     * hardness (1..100) sets how much of the change is applied.
     */
    public final void render() {
        Bitmap source = editBitmap;
        int width = source.getWidth();
        int height = source.getHeight();
        // Uses one int per pixel: a 1000 x 1000 bitmap needs 1,000,000 ints, about 4 MB, in
        // addition to the result bitmap.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Hardness 50 gives a strength of 0.5, which lands half-way between the original value and
        // the fully adjusted one.
        float strength = hardness / 100f;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Pixels are packed ARGB ints, so each channel is taken out with a shift and an 8-bit
            // mask.
            int r = (pixel >> 16) & 0xFF, gr = (pixel >> 8) & 0xFF, b = pixel & 0xFF;
            int nr, ng, nb;
            if (selectedTab == 1) {
                // Weights of 299, 587 and 114 per thousand are the standard luma coefficients. For
                // example, r 200, g 100 and b 50 give (59800 + 58700 + 5700) / 1000 = 124 after
                // integer division.
                nr = ng = nb = (r * 299 + gr * 587 + b * 114) / 1000 + brightness;
            } else {
                // Each channel grows by its bar's percentage of itself: r 200 with red at 50 gives
                // 200 + 100 = 300 before clamping.
                nr = r + r * red / 100 + brightness;
                ng = gr + gr * green / 100 + brightness;
                nb = b + b * blue / 100 + brightness;
            }
            // The target is clamped to 0..255 first, and then only a strength-sized share of the
            // difference is applied. With r 200, a target of 300 clamped to 255 and strength 0.5,
            // the result is 200 + round(27.5) = 228.
            nr = r + Math.round((Math.max(0, Math.min(255, nr)) - r) * strength);
            ng = gr + Math.round((Math.max(0, Math.min(255, ng)) - gr) * strength);
            nb = b + Math.round((Math.max(0, Math.min(255, nb)) - b) * strength);
            // The original alpha byte is kept; only the red, green and blue bytes are replaced.
            pixels[i] = (pixel & 0xFF000000) | (nr << 16) | (ng << 8) | nb;
        }
        // A new bitmap is created on each pass, so editBitmap stays unchanged for the next render.
        Bitmap result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // View updates must happen on the UI thread. previewBitmap is assigned in the same step,
        // so it changes together with the displayed image.
        runOnUiThread(() -> {
            previewBitmap = result;
            binding.previewImage.setImageBitmap(result);
        });
    }
}
