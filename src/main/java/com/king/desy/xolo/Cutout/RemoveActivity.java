/*
 * Cuts the subject out of AppConfig.bitmapE. onCreate shows the picture, opens a loading dialog
 * and starts the same asynchronous segmentation as EraseActivity, with DispatchListener kind 0 on
 * success and ActivityCallbacks kind 0 on failure. showResult swaps the preview to
 * foregroundBitmap, so that field must be set before it is called. Done acts only once a cut-out
 * exists, and back leaves without changing the shared bitmap.
 */
package com.king.desy.xolo.Cutout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.callbacks2.ClickDispatcher;
import app.callbacks2.MultiClickListener;
import app.editor.core.DispatchListener;
import app.photo.edit.ActivityCallbacks;
import app.startup.AppConfig;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.R;

import databinding.ActivityRemoveBinding;
import dialog.LoadingDialog;

/**
 * Removes the background of the editor's picture (tool 5, counter 16) through segmentation; done
 * hands the cut-out back in AppConfig.bitmapE. A failed segmentation says "Try again..." and
 * leaves.
 */
public class RemoveActivity extends BaseActivity {
    public static int mode;
    public ActivityRemoveBinding binding;
    public LoadingDialog loadingDialog;
    /**
     * Starts as the same object as AppConfig.bitmapE. Done replaces the static, not this field.
     */
    public Bitmap originalBitmap;
    /**
     * Null until segmentation succeeds, and done ignores taps while it is null.
     */
    public Bitmap foregroundBitmap;
    public int counter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRemoveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        counter = AppConfig.counter;
        originalBitmap = AppConfig.bitmapE;
        binding.image.setImageBitmap(originalBitmap);
        binding.back.setOnClickListener(new ClickDispatcher(this, 6));
        binding.done.setOnClickListener(new MultiClickListener(this, 4));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(0)
                .setScene(2)
                .create());
        MLFrame frame = new MLFrame.Creator().setBitmap(originalBitmap).create();
        analyzer.asyncAnalyseFrame(frame)
                .addOnSuccessListener(new DispatchListener(this, 0))
                .addOnFailureListener(new ActivityCallbacks(this, 0));
    }

    public void showResult() {
        binding.image.setImageBitmap(foregroundBitmap);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.done && foregroundBitmap != null) {
            AppConfig.bitmapE = foregroundBitmap;
            Intent intent = new Intent(this, EditorNextActivity.class);
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            // From the photo picker ("iFrom" true) the cut-out opens in the editor.
            if (getIntent().getBooleanExtra("iFrom", false)) {
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before teardown so the dialog is not left attached to a finished window.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
