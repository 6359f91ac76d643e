/*
 * Runs person segmentation on the shared editor bitmap, then redraws a motion-trail preview
 * whenever either seek bar moves or a refined cut-out comes back. drawMotion does nothing until
 * cutoutBitmap exists, so the bars have no effect before that. The cut-out must match
 * originalBitmap's size, because it is drawn at the origin. A failed segmentation closes the
 * screen.
 */
package com.king.desy.xolo.Effect.Motion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Toast;

import app.binding.MotionBinding;
import app.bridge.EditorCallbacks;
import app.callbacks2.ActionClickListener;
import app.callbacks2.ClickDispatcher;
import app.startup.AppConfig;

import com.google.android.material.search.e_2;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;

import dialog.LoadingDialog;
import tasks.Task;

/**
 * The cut-out person repeated behind itself as a fading motion trail. The count bar sets how
 * many copies trail, the distance bar how far apart they are.
 */
public class MotionActivity extends BaseActivity {
    /** The refined cut-out that the erase screen hands back for request 1024. */
    public static Bitmap sharedBitmap;
    public MotionBinding binding;
    public LoadingDialog loadingDialog;
    /**
     * originalBitmap is AppConfig.bitmapE as it stands and is never drawn on; every preview is a
     * fresh copy of it.
     */
    public Bitmap originalBitmap, cutoutBitmap;
    public boolean launchEditor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        loadingDialog = new LoadingDialog(this);
        launchEditor = getIntent().getBooleanExtra("iFrom", false);
        originalBitmap = AppConfig.bitmapE;
        binding.previewImage.setImageBitmap(originalBitmap);

        // One listener serves both bars; any change redraws from scratch with both bars' current
        // values.
        SeekBar.OnSeekBarChangeListener redraw = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                drawMotion();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        binding.countBar.setOnSeekBarChangeListener(redraw);
        binding.distanceBar.setOnSeekBarChangeListener(redraw);
        binding.close.setOnClickListener(new ClickDispatcher(this, 7));
        binding.erase.setOnClickListener(new ActionClickListener(this, 8));
        binding.done.setOnClickListener(new e_2(this, 3));

        loadingDialog.show();
        Task<MLImageSegmentation> task = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                .setExact(true).setAnalyzerType(0).setScene(2).create())
                .asyncAnalyseFrame(new MLFrame.Creator().setBitmap(originalBitmap).create());
        task.addOnSuccessListener(new EditorCallbacks(this, 6));
        // Without a cut-out nothing can be drawn, so the screen closes instead of waiting.
        task.addOnFailureListener(e -> {
            loadingDialog.dismiss();
            Toast.makeText(this, "Try again...", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    /**
     * Draws the photo, then the trail from the farthest, faintest copy inwards, then the person.
     * Each copy sits one distance step further left and is fainter than the one before.
     */
    public final void drawMotion() {
        if (cutoutBitmap == null) {
            return;
        }
        int count = binding.countBar.getProgress();
        // The product is an int before the float division. Example: width 800 and distance 50 give
        // 800 * 50 / 400 = 100 pixels between copies; distance 0 stacks every copy under the
        // person.
        float step = cutoutBitmap.getWidth() * binding.distanceBar.getProgress() / 400f;
        Bitmap result = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Farthest copy first, so nearer and stronger copies paint over it; count 0 skips the loop
        // and shows only the person on the photo.
        for (int i = count; i > 0; i--) {
            // Example with count 3: i = 3 gives 255 * 1 / 5 = 51, i = 2 gives 102 and i = 1 gives
            // 153, so even the nearest copy is never fully opaque.
            paint.setAlpha(255 * (count + 1 - i) / (count + 2));
            // Negative x moves the copy left; whatever falls past the left edge is clipped by the
            // canvas.
            canvas.drawBitmap(cutoutBitmap, -i * step, 0, paint);
        }
        // A null paint draws at full opacity, on top of the whole trail.
        canvas.drawBitmap(cutoutBitmap, 0, 0, null);
        binding.previewImage.setImageBitmap(result);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024 && resultCode == RESULT_OK && sharedBitmap != null) {
            // Scaled to the photo's size so that drawing at 0,0 lines it up with the person in the
            // photo.
            cutoutBitmap = Bitmap.createScaledBitmap(sharedBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), true);
            drawMotion();
        }
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }
}
