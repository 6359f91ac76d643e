/*
 * Puts the person, segmented out of AppConfig.bitmapE, over a sky picked from sky.json. onCreate
 * builds the sky list with EditorActionHandler kind 0 as the pick handler and a two-entry tool
 * list routed to DispatchListener kind 10. It adds a brightness bar that tints skyImage, then
 * loads sky 0 and starts exact segmentation: success goes to ActivityCallback kind 0, failure to
 * CallbackDispatcher kind 0. Results bring back a refined cut-out (10) or unlock every sky (1).
 */
package com.king.desy.xolo.Effect.Sky;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import ads.ScreenActionListener;

import app.binding.SkyBinding;
import app.blur.EditorActionHandler;
import app.callbacks.ActivityCallback;
import app.callbacks3.CallbackDispatcher;
import app.editor.clicks.EditorActionListener;
import app.editor.core.DispatchListener;
import app.startup.AppConfig;
import app.startup.AssetReader;
import app.ui.adapter.ToolSelectAdapter;

import com.google.android.material.search.i_2;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import dialog.LoadingDialog;
import model.BackdropGroup;
import model.BackdropItem;
import model.BlendItem;
import tasks.Task;

import java.util.ArrayList;

/**
 * The cut-out person in front of a new sky from sky/. The adjust panel sets the sky's
 * brightness; erase refines the cut-out.
 */
public class SkyMainActivity extends BaseActivity {
    /** The photo handed in, which the erase screen cuts out again. */
    public static Bitmap skyBitmap;
    /** The refined cut-out that the erase screen hands back for request 10. */
    public static Bitmap sharedBitmap;
    public SkyBinding binding;
    public LoadingDialog loadingDialog;
    public Bitmap originalBitmap, foregroundBitmap;
    public SharedPreferences prefs;
    public ArrayList<BackdropGroup> categories = new ArrayList<>();
    public SkyAdapter adapter;
    public ArrayList<BlendItem> tools = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SkyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        loadingDialog = new LoadingDialog(this);
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        // The same bitmap is the segmentation frame below, so the erase screen and the analyzer
        // work from one source.
        skyBitmap = AppConfig.bitmapE;

        // categories.get(0) and items.get(0) below need sky.json to yield at least one group and
        // one item.
        ArrayList<BackdropItem> items = BackdropGroup.load(this, "sky.json", false, prefs, categories);
        // One handler is both the adapter's listener and the direct caller that shows sky 0.
        EditorActionHandler skyLoader = new EditorActionHandler(this, 0);
        adapter = new SkyAdapter(this, categories.get(0), skyLoader);
        binding.skyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.skyList.setAdapter(adapter);

        tools.add(new BlendItem("Sky", R.drawable.ic_bg));
        tools.add(new BlendItem("Adjust", R.drawable.ic_adjust));
        binding.toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tool position 0 is Sky and 1 is Adjust, in the order they were added.
        binding.toolList.setAdapter(new ToolSelectAdapter(this, tools, new DispatchListener(this, 10)));

        // Progress 100 leaves the sky as it is; 0 halves its brightness, 200 raises it by half.
        binding.brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 50 gives 0.5 + 0.25 = 0.75, and 150 gives 1.25. Both branches give 1.0
                // at 100, so the brightness never jumps.
                float scale = progress < 100 ? 0.5f + progress / 200f : 1f + (progress - 100) / 200f;
                ColorMatrix matrix = new ColorMatrix();
                // Red, green and blue are scaled alike and alpha is kept, so only brightness
                // changes. Channels above 255 are clamped.
                matrix.setScale(scale, scale, scale, 1f);
                binding.skyImage.setColorFilter(new ColorMatrixColorFilter(matrix));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.close.setOnClickListener(new i_2(this, 9));
        binding.erase.setOnClickListener(new ScreenActionListener(this, 11));
        binding.done.setOnClickListener(new EditorActionListener(this, 7));

        // Sky 0 loads before segmentation starts, so a background is in place while the dialog
        // shows.
        skyLoader.onImagePicked(0, AssetReader.join("sky/", "image/", items.get(0).image));
        loadingDialog.show();
        Task<MLImageSegmentation> task = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                .setExact(true).setAnalyzerType(0).setScene(2).create())
                .asyncAnalyseFrame(new MLFrame.Creator().setBitmap(skyBitmap).create());
        task.addOnSuccessListener(new ActivityCallback(this, 0));
        task.addOnFailureListener(new CallbackDispatcher(this, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 needs the static sharedBitmap from the erase screen; it replaces the
        // foreground in previewImage.
        if (requestCode == 10 && resultCode == RESULT_OK && sharedBitmap != null) {
            foregroundBitmap = sharedBitmap;
            binding.previewImage.setImageBitmap(foregroundBitmap);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            BackdropGroup.unlockAll(categories, prefs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }
}
