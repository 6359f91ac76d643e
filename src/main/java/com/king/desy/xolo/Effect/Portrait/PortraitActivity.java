/*
 * Cuts the person out of the shared editor bitmap, then composites the cut-out into a drip art
 * image once the art, its mask and the foreground have all loaded. Segmentation success reaches
 * ActivityCallback 12 and, through a second listener, a simulated tap on the first art. Failure
 * goes to CallbackDispatcher 15. Art picks go through EditorActionHandler 12, and buying Pro on
 * request 1 unlocks every art.
 */
package com.king.desy.xolo.Effect.Portrait;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import ads.ScreenActionListener;

import app.binding.PortraitBinding;
import app.blur.EditorActionHandler;
import app.callbacks.ActivityCallback;
import app.callbacks3.CallbackDispatcher;
import app.startup.AppConfig;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;

import backdrop.EffectItemClickListener;
import dialog.LoadingDialog;
import model.BackdropGroup;
import tasks.Task;

import java.util.ArrayList;

/**
 * The cut-out person painted into drip art from dripArt/: the art image is the background and
 * its mask says where the person shows through.
 */
public class PortraitActivity extends BaseActivity {
    /** The photo handed in by the editor, cut out by segmentation. */
    public static Bitmap sharedBitmap;
    public PortraitBinding binding;
    public LoadingDialog loadingDialog;
    /**
     * foregroundBitmap, artBitmap and maskBitmap are filled by the pick and segmentation paths;
     * applyArt draws nothing while any of them is null.
     */
    public Bitmap originalBitmap, foregroundBitmap, artBitmap, maskBitmap;
    public boolean openEditor;
    public SharedPreferences prefs;
    public ArrayList<BackdropGroup> groups = new ArrayList<>();
    public PortraitAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PortraitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        loadingDialog = new LoadingDialog(this);
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        openEditor = getIntent().getBooleanExtra("iFrom", false);
        // The static field is overwritten on each launch, so it holds the photo of the latest
        // launch.
        sharedBitmap = AppConfig.bitmapE;

        BackdropGroup.load(this, "dripArt.json", true, prefs, groups);
        adapter = new PortraitAdapter(this, groups.get(0), new EditorActionHandler(this, 12));
        binding.artList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.artList.setAdapter(adapter);
        binding.close.setOnClickListener(new ScreenActionListener(this, 10));

        loadingDialog.show();
        Task<MLImageSegmentation> task = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                .setExact(true).setAnalyzerType(0).setScene(2).create())
                .asyncAnalyseFrame(new MLFrame.Creator().setBitmap(sharedBitmap).create());
        task.addOnSuccessListener(new ActivityCallback(this, 12));
        task.addOnFailureListener(new CallbackDispatcher(this, 15));
        // The first art is put on once the person is cut out.
        task.addOnSuccessListener(result -> new EffectItemClickListener(adapter, 0, groups.get(0), 1).onClick(binding.artList));
    }

    /**
     * Lays the person, fitted to the art, over the art wherever the mask is opaque. Runs when the
     * art or its mask arrives; waits until both are there.
     */
    public final void applyArt() {
        if (artBitmap == null || maskBitmap == null || foregroundBitmap == null) {
            return;
        }
        // The output takes the art's size, so the art and the mask set its bounds, not the photo.
        int width = artBitmap.getWidth();
        int height = artBitmap.getHeight();
        Rect bounds = new Rect(0, 0, width, height);
        Bitmap person = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas personCanvas = new Canvas(person);
        // Fits the person inside the art, centred across and resting on the bottom edge. Example:
        // a 1000x1500 art and an 800x800 person give min(1.25, 1.875) = 1.25, so the person is
        // drawn 1000x1000 at (0, 500, 1000, 1500).
        float scale = Math.min((float) width / foregroundBitmap.getWidth(), (float) height / foregroundBitmap.getHeight());
        int w = Math.round(foregroundBitmap.getWidth() * scale);
        int h = Math.round(foregroundBitmap.getHeight() * scale);
        personCanvas.drawBitmap(foregroundBitmap, null, new Rect((width - w) / 2, height - h, (width + w) / 2, height), null);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // DST_IN keeps the person's pixels only where the mask has alpha, scaled by that alpha;
        // the mask is stretched to the art's size first.
        personCanvas.drawBitmap(maskBitmap, null, bounds, paint);
        Bitmap result = artBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Drawn over a copy, so artBitmap stays unchanged for the next redraw.
        new Canvas(result).drawBitmap(person, 0, 0, null);
        binding.previewImage.setImageBitmap(result);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Persists the unlock and rebinds the art list so every cell shows the new flags.
            BackdropGroup.unlockAll(groups, prefs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }
}
