/*
 * Cuts the person out of AppConfig.bitmapE with HMS ML image segmentation and shows them as a
 * silhouette over a chosen background. onCreate loads the backgrounds from silhoutte.json and
 * preselects position 1, since position 0 is the gallery cell. It then starts an exact
 * segmentation, with the loading dialog up; success goes to ActionDispatcher kind 0 and failure to
 * ActivityCallbacks kind 0. onActivityResult handles a gallery picture (20), a refined cut-out
 * (10) or an unlock (1).
 */
package com.king.desy.xolo.Effect.Silhouette;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SilhouetteBinding;
import app.callbacks2.MultiClickListener;
import app.callbacks3.CallbackDispatcher;
import app.editor.clicks.ActivityCallbacks;
import app.editor.clicks.EditorActionListener;
import app.editor.clicks.ExportActionListener;
import app.editor.core.ActionDispatcher;
import app.startup.AppConfig;
import app.startup.AssetReader;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;

import dialog.LoadingDialog;
import model.BackdropGroup;
import model.BackdropItem;
import tasks.Task;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The cut-out person blacked out as a silhouette in front of a background from silhoutte/ or
 * from the gallery.
 */
public class SilhoetteActivity extends BaseActivity {
    /** The refined cut-out that the erase screen hands back for request 10. */
    public static Bitmap sharedBitmap;
    public SilhouetteBinding binding;
    public LoadingDialog loadingDialog;
    public Bitmap originalBitmap, foregroundBitmap;
    /**
     * Read from AppConfig.counter once, in onCreate, so later changes to the counter are not seen
     * here.
     */
    public int fromCode;
    public boolean openEditor;
    public SharedPreferences prefs;
    public ArrayList<BackdropGroup> categories = new ArrayList<>();
    public SilhouetteEffectPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SilhouetteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        loadingDialog = new LoadingDialog(this);
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        fromCode = AppConfig.counter;
        openEditor = getIntent().getBooleanExtra("iFrom", false);
        originalBitmap = AppConfig.bitmapE;

        ArrayList<BackdropItem> items = BackdropGroup.load(this, "silhoutte.json", false, prefs, categories);
        CallbackDispatcher picker = new CallbackDispatcher(this, 0);
        presenter = new SilhouetteEffectPresenter(this, categories.get(0), picker);
        // Cell 0 is the gallery picker, so the first real background, at 1, starts highlighted and
        // is loaded just below. items must hold at least two entries.
        presenter.selectedPosition = 1;
        binding.silhouetteList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.silhouetteList.setAdapter(presenter);
        // The same CallbackDispatcher serves list taps and this first load.
        picker.onItemSelected(1, AssetReader.join("silhoutte/", "image/", items.get(1).image));

        binding.close.setOnClickListener(new ExportActionListener(this, 6));
        binding.erase.setOnClickListener(new EditorActionListener(this, 6));
        binding.done.setOnClickListener(new MultiClickListener(this, 7));

        // Shown while the segmentation runs; onCreate itself never dismisses it.
        loadingDialog.show();
        // The analyzer is built for this one call, and the frame wraps originalBitmap. The result
        // arrives later on the Task listeners, not here.
        Task<MLImageSegmentation> task = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                .setExact(true).setAnalyzerType(0).setScene(2).create())
                .asyncAnalyseFrame(new MLFrame.Creator().setBitmap(originalBitmap).create());
        task.addOnSuccessListener(new ActionDispatcher(this, 0));
        task.addOnFailureListener(new ActivityCallbacks(this, 0));
    }

    /** Unlocks the background at position after its video was watched (store.ActivityAction 9). */
    public final void markRemoved(int position) {
        BackdropItem item = categories.get(position).items.get(position);
        // Only a locked item is changed and rebound. The preference is written either way, keyed
        // by position alone; for example, position 3 gives is_removed_3.
        if (item.isAd) {
            item.setAd(false);
            presenter.notifyDataSetChanged();
        }
        // apply writes in the background and does not report failure.
        prefs.edit().putBoolean("is_removed_" + position, true).apply();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == RESULT_OK && data != null) {
            // try-with-resources closes the stream. An exception from opening or decoding is
            // printed, and the background is left unchanged.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                binding.backgroundImage.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 10 && resultCode == RESULT_OK && sharedBitmap != null) {
            foregroundBitmap = sharedBitmap;
            binding.silhouetteImage.setImageBitmap(foregroundBitmap);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            BackdropGroup.unlockAll(categories, prefs);
            presenter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }
}
