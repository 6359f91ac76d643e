/*
 * Segments AppConfig.eraseBitmap and lets the user touch up the cut-out. onCreate shows a loading
 * dialog and starts an asynchronous segmentation, with EditorActionHandler kind 1 on success and
 * ActivityCallback kind 0 on failure. refreshImage needs originalBitmap and foregroundBitmap to be
 * set first, and nothing in this class assigns them, so whoever calls it after segmentation must
 * do so. The brush bar feeds the view's erase offset directly. The view reports back through
 * EditorCallbacks kind 0 into applyMatrix, which keeps the undo and redo icons in step with the
 * view's history.
 */
package com.king.desy.xolo.Cutout;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.binding.EraseBinding;
import app.blur.EditorActionHandler;
import app.bridge.EditorCallbacks;
import app.callbacks.ActivityCallback;
import app.callbacks2.ActionClickListener;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.SecondaryClickListener;
import app.startup.AppConfig;
import app.ui.EraserView;

import com.google.android.material.search.e_2;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Motion.MotionActivity;
import com.king.desy.xolo.Effect.Neon.NeonActivity;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.Exposure.ExposureActivity;
import com.king.desy.xolo.R;

import dialog.LoadingDialog;

/**
 * Refines a cut-out by hand. The picture in AppConfig.eraseBitmap is segmented; the EraserView
 * then erases from the cut-out, restores from the original, or pans and zooms, with undo and redo.
 * Done hands the result to the caller's static sharedBitmap, chosen by AppConfig.counter.
 */
public class EraseActivity extends BaseActivity {
    /**
     * Holds the last mode passed to selectMode: 0 is erase, 1 is restore and 4 is zoom. It is
     * static, so it outlives this instance and other classes can read it.
     */
    public static int mode;
    public EraseBinding binding;
    public LoadingDialog loader;
    /**
     * Holds the full-size source and the segmented cut-out. refreshImage scales both to one size
     * so their pixels line up in the EraserView.
     */
    public Bitmap originalBitmap;
    public Bitmap foregroundBitmap;
    /**
     * Null until refreshImage runs. Every handler checks it, so taps before segmentation ends do
     * nothing.
     */
    public EraserView eraserView;
    /**
     * A copy of AppConfig.counter taken in onCreate. handBack uses it to choose which screen's
     * sharedBitmap gets the result.
     */
    public int counter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EraseBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLinear);
        setupWindow(false);
        loadBanner(binding.adFrame, 1);
        counter = AppConfig.counter;
        loader = new LoadingDialog(this);
        loader.show();

        // All three mode labels get the same kind of listener, and onClick tells them apart by
        // view id.
        binding.eraseText.setOnClickListener(new ClickDispatcher(this, 5));
        binding.restoreText.setOnClickListener(new ClickDispatcher(this, 5));
        binding.zoomText.setOnClickListener(new ClickDispatcher(this, 5));
        binding.undoImage.setOnClickListener(new SecondaryClickListener(this, 4));
        binding.redoImage.setOnClickListener(new SecondaryClickListener(this, 4));
        binding.doneImage.setOnClickListener(new ActionClickListener(this, 5));
        binding.backImage.setOnClickListener(new e_2(this, 2));
        // The brush runs from 0 to 100 and starts at 20. refreshImage reads this progress, so the
        // starting size reaches the view even though no change event fires.
        binding.brushBar.setMax(100);
        binding.brushBar.setProgress(20);
        binding.brushBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (eraserView != null) {
                    // A progress of 0 is raised to 1, so the brush never has zero size.
                    eraserView.setEraseOffset(Math.max(progress, 1));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // RemoveActivity uses the same segmentation settings, so both screens cut a given picture
        // the same way.
        MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(0)
                .setScene(2)
                .create());
        MLFrame frame = new MLFrame.Creator().setBitmap(AppConfig.eraseBitmap).create();
        // The result arrives later through the listeners, and until then eraserView stays null.
        analyzer.asyncAnalyseFrame(frame)
                .addOnSuccessListener(new EditorActionHandler(this, 1))
                .addOnFailureListener(new ActivityCallback(this, 0));
    }

    /**
     * Puts a new EraserView over the segmented picture, fitted into the addview frame.
     */
    public void refreshImage() {
        FrameLayout frame = binding.addFrame;
        // Before layout the frame reports a size of 0, so the screen width and half the screen
        // height are used instead.
        int viewWidth = frame.getWidth() > 0 ? frame.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int viewHeight = frame.getHeight() > 0 ? frame.getHeight() : getResources().getDisplayMetrics().heightPixels / 2;
        // A fit-inside scale: the smaller ratio keeps the whole picture visible. For example, a
        // 2000x1000 picture in a 1080x1200 frame gives min(0.54, 1.2) = 0.54, which makes it
        // 1080x540.
        float scale = Math.min((float) viewWidth / originalBitmap.getWidth(), (float) viewHeight / originalBitmap.getHeight());
        // Clamped to at least 1 because createScaledBitmap rejects a zero side, which rounding a
        // very thin picture could produce.
        int width = Math.max(1, Math.round(originalBitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(originalBitmap.getHeight() * scale));
        Bitmap original = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
        // The cut-out is scaled into the same box as the original, so restore strokes copy from
        // matching pixels.
        Bitmap foreground = Bitmap.createScaledBitmap(foregroundBitmap, width, height, true);
        // Drops any earlier EraserView, so a second call replaces it instead of stacking views.
        frame.removeAllViews();
        // The view is given the fitted picture size but is laid out at the full frame size.
        eraserView = new EraserView(this, original, foreground, width, height, viewWidth, viewHeight, new EditorCallbacks(this, 0));
        eraserView.setEraseOffset(Math.max(binding.brushBar.getProgress(), 1));
        eraserView.setMode(0);
        frame.addView(eraserView, new FrameLayout.LayoutParams(viewWidth, viewHeight));
        // Resets the labels and the static mode to erase, matching the new view's mode.
        selectMode(0);
        // Sets the undo and redo icons for the fresh history.
        applyMatrix(null);
    }

    /**
     * The EraserView reports each release here; undo and redo dim when there is nothing to go to.
     */
    public void applyMatrix(Matrix matrix) {
        if (eraserView == null) {
            return;
        }
        // Undo lights up only past index 1, so indices 0 and 1 both leave it dimmed. For example,
        // index 1 of 3 entries dims undo and lights redo.
        binding.undoImage.setAlpha(eraserView.historyIndex > 1 ? 1.0f : 0.4f);
        // Redo lights up while entries remain past the current index.
        binding.redoImage.setAlpha(eraserView.historyIndex < eraserView.history.size() - 1 ? 1.0f : 0.4f);
    }

    /**
     * Only 0, 1 and 4 have labels. Any other value highlights no label but is still stored and
     * passed to the view.
     */
    public void selectMode(int newMode) {
        mode = newMode;
        binding.eraseText.setTextColor(getColor(newMode == 0 ? R.color.mainColor : R.color.black));
        binding.restoreText.setTextColor(getColor(newMode == 1 ? R.color.mainColor : R.color.black));
        binding.zoomText.setTextColor(getColor(newMode == 4 ? R.color.mainColor : R.color.black));
        if (eraserView != null) {
            eraserView.setMode(newMode);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.erase_text) {
            selectMode(0);
        } else if (id == R.id.restore_text) {
            selectMode(1);
        } else if (id == R.id.zoom_text) {
            selectMode(4);
        } else if (id == R.id.undo) {
            if (eraserView != null) {
                // Undo and redo refresh the icon alpha right here, since the view is not asked to
                // report these steps.
                eraserView.undo();
                applyMatrix(null);
            }
        } else if (id == R.id.redo) {
            if (eraserView != null) {
                eraserView.redo();
                applyMatrix(null);
            }
        } else if (id == R.id.done) {
            // Without an EraserView, done still finishes but sets no result and hands nothing
            // back, so the caller sees RESULT_CANCELED.
            if (eraserView != null) {
                // handBack runs before finish, so the static slot is filled by the time the caller
                // resumes.
                handBack(eraserView.composeResult());
                setResult(RESULT_OK);
            }
            finish();
        } else if (id == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * The refined cut-out goes to the static slot of the screen that opened this one.
     */
    public void handBack(Bitmap result) {
        // Any counter not listed, including 0, lands on the sky screen.
        switch (counter) {
            case 3:
                ExposureActivity.sharedBitmap = result;
                break;
            case 6:
                SilhoetteActivity.sharedBitmap = result;
                break;
            case 7:
                NeonActivity.sharedBitmap = result;
                break;
            case 8:
                DripActivity.sharedBitmap = result;
                break;
            case 11:
                BackdropActivity.sharedBitmap = result;
                break;
            case 12:
                PatternActivity.sharedBitmap = result;
                break;
            case 14:
                MotionActivity.sharedBitmap = result;
                break;
            default:
                SkyMainActivity.sharedBitmap = result;
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before teardown so the dialog is not left attached to a finished window.
        loader.dismiss();
        super.onDestroy();
    }
}
