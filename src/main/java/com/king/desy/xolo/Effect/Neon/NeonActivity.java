/*
 * Cuts the person out of the shared editor bitmap, then fits photo and cut-out to the design width
 * and hands both to a TransformImageView that draws the neon frames. applyResult needs result and
 * originalBitmap set by the time it runs. Until then transformView is null, and a refined cut-out
 * from request 1024 is ignored. Frame picks, the tool tabs and the four seek bars all go through
 * listeners that receive this activity. Lock flags persist in watermark_prefs, which the other
 * effect screens share.
 */
package com.king.desy.xolo.Effect.Neon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.NeonBinding;
import app.blur.EditorActionHandler;
import app.callbacks2.MultiClickListener;
import app.callbacks3.CallbackDispatcher;
import app.editor.clicks.ActivityCallbacks;
import app.editor.clicks.EditorActionListener;
import app.editor.core.ActionDispatcher;
import app.startup.AppConfig;
import app.ui.adapter.ToolSelectAdapter;

import ads.ScreenActionListener;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import dialog.LoadingDialog;
import fendavio.AlphaSeekBarListener;
import fendavio.BlurSeekBarListener;
import fendavio.EffectItemClickListener;
import fendavio.HueSeekBarListener;
import fendavio.SaturationSeekBarListener;
import fendavio.TransformImageView;
import model.BackdropGroup;
import model.BackdropItem;
import model.BlendItem;
import tasks.Task;

import java.util.ArrayList;

/**
 * Neon frames around the cut-out person: each frame has a back half (the thumb, drawn behind the
 * person) and a front half (drawn over), moved, pinched and rotated together on a
 * TransformImageView. The colour panel turns the frame's hue, the size panel sets its opacity and
 * the background's saturation and blur.
 */
public class NeonActivity extends BaseActivity {
    /** The refined cut-out that the erase screen hands back for request 1024. */
    public static Bitmap sharedBitmap;
    public NeonBinding binding;
    public LoadingDialog adHelper;
    public TransformImageView transformView;
    /** The photo, fitted to the editor frame once segmentation is done: the neon background. */
    public Bitmap originalBitmap;
    /** The segmented person, the same size as originalBitmap. */
    public Bitmap result;
    public int fromCode;
    public boolean openEditor;
    public SharedPreferences prefs;
    /**
     * Filled from neon.json in onCreate; only group 0 is shown, and get(0) throws if the file
     * yields no group.
     */
    public ArrayList<BackdropGroup> backDrops = new ArrayList<>();
    public NeonEffectPresenter presenter;
    public ArrayList<BlendItem> tools = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NeonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        adHelper = new LoadingDialog(this);
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        fromCode = AppConfig.counter;
        openEditor = getIntent().getBooleanExtra("iFrom", false);
        originalBitmap = AppConfig.bitmapE;

        // Must run before the presenter is built, because the presenter reads backDrops.get(0).
        BackdropGroup.load(this, "neon.json", false, prefs, backDrops);
        binding.colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        presenter = new NeonEffectPresenter(this, backDrops.get(0), new ActivityCallbacks(this, 7));
        binding.colorRecycler.setAdapter(presenter);

        tools.add(new BlendItem("Color", R.drawable.ic_neon_color));
        tools.add(new BlendItem("Size", R.drawable.ic_neon_size));
        binding.toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.toolList.setAdapter(new ToolSelectAdapter(this, tools, new EditorActionHandler(this, 11)));

        binding.hueBar.setOnSeekBarChangeListener(new HueSeekBarListener(this));
        binding.alphaBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        binding.saturationBar.setOnSeekBarChangeListener(new SaturationSeekBarListener(this));
        binding.blurBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
        binding.close.setOnClickListener(new ScreenActionListener(this, 9));
        binding.erase.setOnClickListener(new EditorActionListener(this, 5));
        binding.done.setOnClickListener(new MultiClickListener(this, 6));

        // Shown before the analysis starts, so the screen is covered while it runs.
        adHelper.show();
        Task<MLImageSegmentation> task = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                .setExact(true).setAnalyzerType(0).setScene(2).create())
                .asyncAnalyseFrame(new MLFrame.Creator().setBitmap(originalBitmap).create());
        task.addOnSuccessListener(new CallbackDispatcher(this, 0));
        task.addOnFailureListener(new ActionDispatcher(this, 0));
    }

    /**
     * Segmentation is done (result and originalBitmap are set): both are fitted into a square of
     * the screen width, the neon view is built and the first frame is put on.
     */
    public final void applyResult() {
        int size = AppConfig.getInstance().designWidth;
        // Fits inside a size-by-size square. Example: size 1080 and a 2000x1500 photo give
        // min(0.54, 0.72) = 0.54, so 1080x810.
        float scale = Math.min((float) size / originalBitmap.getWidth(), (float) size / originalBitmap.getHeight());
        // At least 1 pixel each way, since createScaledBitmap rejects a zero width or height.
        int width = Math.max(1, Math.round(originalBitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(originalBitmap.getHeight() * scale));
        originalBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
        // Scaled to the same size so the person sits exactly over the background in the view.
        result = Bitmap.createScaledBitmap(result, width, height, true);
        // The view takes the fitted size, so the background at its origin lines up with the person.
        binding.editorLayout.getLayoutParams().width = width;
        binding.editorLayout.getLayoutParams().height = height;
        transformView = new TransformImageView(this, originalBitmap, result, width, height);
        // Clears whatever is already in the frame, so a repeated call leaves one view, not two.
        binding.editorLayout.removeAllViews();
        binding.editorLayout.addView(transformView);
        // Runs the same click path a tap on cell 0 would, so the first frame goes through the
        // usual pro and lock checks.
        new EffectItemClickListener(presenter, 0, backDrops.get(0), 0).onClick(binding.colorRecycler);
    }

    /** Unlocks the frame at position after its video was watched (ActivityAction 7). */
    public final void markRemoved(int position) {
        BackdropItem item = backDrops.get(position).items.get(position);
        if (item.isAd) {
            item.setAd(false);
            presenter.notifyDataSetChanged();
        }
        // Written even when the item was already unlocked; the key is is_removed_ followed by the
        // position, in watermark_prefs.
        prefs.edit().putBoolean("is_removed_" + position, true).apply();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // transformView is null until applyResult has run, so an early result is dropped.
        if (requestCode == 1024 && resultCode == RESULT_OK && sharedBitmap != null && transformView != null) {
            // Fitted to originalBitmap, which by now has the fitted size, so the new cut-out lines
            // up with the background.
            result = Bitmap.createScaledBitmap(sharedBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), true);
            transformView.baseBitmap = result;
            transformView.invalidate();
        }
        // Pro bought: every frame is free from now on.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            BackdropGroup.unlockAll(backDrops, prefs);
            // Rebinds the frame list so every cell shows the unlocked flags that unlockAll just
            // stored.
            presenter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }
}
