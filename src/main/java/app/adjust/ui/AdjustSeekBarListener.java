/*
 * Turns seek bar gestures on the adjust screen into an edited image. Each progress step is
 * forwarded to the activity's applyProgress for live feedback. Releasing the thumb stores the
 * value in the selected AdjustItem, copies all eight item values into the activity's fields, and
 * builds a FilterGroup holding only the adjustments that differ from their neutral value. When
 * that group is non-empty, a new FilterPipeline is given the activity's bitmap and the group
 * through its TaskQueue, and its filtered bitmap is shown; otherwise the untouched bitmap is
 * shown.
 */
package app.adjust.ui;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.SeekBar;

import com.king.desy.xolo.Adjust.AdjustActivty;

import filters.ExposureFilter;
import filters.FilterGroup;
import filters.HighlightShadowFilter;
import filters.ApplyGroupTask;
import filters.SetBitmapTask;
import filters.TaskQueue;
import filters.SaturationFilter;
import filters.SharpnessFilter;
import filters.VignetteFilter;
import filters.TemperatureFilter;
import filters.FilterPipeline;
import filters.BrightnessFilter;
import filters.ContrastFilter;

public final class AdjustSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    public final AdjustActivty activity;

    public AdjustSeekBarListener(AdjustActivty activity) {
        this.activity = activity;
    }
    /**
     * This fires on every step, including programmatic setProgress calls, so no filtering is done
     * here.
     */
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        activity.applyProgress(progress);
    }

    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(final SeekBar seekBar) {
        int n = 0;
        // The value is written back into the selected item so it is restored when the user
        // switches to another adjustment and back.
        final AdjustItem item = activity.adjustItems.get(activity.selectedPosition);
        item.progress = activity.binding.seekBar.getProgress();
        activity.adjustItems.set(activity.selectedPosition, item);
        // The list order is fixed: indices 0 to 7 feed brightness, contrast, exposure, highlight,
        // saturation, sharpness, temperature and vignette, so reordering the items would send
        // values into the wrong fields.
        activity.brightness = activity.adjustItems.get(0).progress;
        activity.contrast = activity.adjustItems.get(1).progress;
        activity.exposure = activity.adjustItems.get(2).progress;
        activity.highlight = activity.adjustItems.get(3).progress;
        activity.saturation = activity.adjustItems.get(4).progress;
        activity.sharpness = activity.adjustItems.get(5).progress;
        activity.temperature = activity.adjustItems.get(6).progress;
        activity.vignette = activity.adjustItems.get(7).progress;
        // A fresh group is built on each release, so filters from earlier releases never pile up;
        // filters are added in the order below, which puts highlight last.
        activity.filterGroup = new FilterGroup();
        // Progress 50 is neutral and skipped; 80 gives -0.5 + 0.8 = 0.3.
        if (activity.brightness != 50) {
            activity.filterGroup.addFilter(new BrightnessFilter(-0.5f + activity.brightness / 100.0f));
        }
        if (activity.contrast != 50) {
            // At 50 the factor would be 1.0, so that value is skipped; 20 gives 0.7.
            activity.filterGroup.addFilter(new ContrastFilter(0.5f + activity.contrast / 100.0f));
        }
        if (activity.exposure != 50) {
            activity.filterGroup.addFilter(new ExposureFilter(-0.5f + activity.exposure / 100.0f));
        }
        // Saturation is neutral at 100, not 50, where the factor is 1.0; 150 gives 1.5.
        if (activity.saturation != 100) {
            activity.filterGroup.addFilter(new SaturationFilter(activity.saturation / 100.0f));
        }
        if (activity.sharpness != 50) {
            // This divides by 50, so 50 maps to 0 and 100 maps to 1.0.
            activity.filterGroup.addFilter(new SharpnessFilter(-1.0f + activity.sharpness / 50.0f));
        }
        if (activity.vignette != 0) {
            // The vignette is centered at (0.5, 0.5) with a zero color array; 40 gives 0.75 -
            // 3000/10000 = 0.45.
            activity.filterGroup.addFilter(new VignetteFilter(new PointF(0.5f, 0.5f), new float[] { 0.0f, 0.0f, 0.0f }, 0.75f - activity.vignette * 75.0f / 10000.0f));
        }
        if (activity.temperature != 30) {
            // The default of 30 maps to 5000 and is skipped; 65 gives 8500.
            activity.filterGroup.addFilter(new TemperatureFilter(2000.0f + activity.temperature * 100.0f));
        }
        if (activity.highlight != 0) {
            // Highlight is neutral at 0, which gives a factor of 1.0; 25 gives 0.75.
            activity.filterGroup.addFilter(new HighlightShadowFilter(1.0f - activity.highlight / 100.0f));
        }
        // The count stays 0 when the group has no filter list, which leads to the plain-bitmap
        // branch.
        int size = n;
        if (activity.filterGroup.filters != null) {
            size = activity.filterGroup.filters.size();
        }
        if (size > 0) {
            final FilterPipeline filterPipeline = new FilterPipeline(activity);
            final TaskQueue taskQueue = filterPipeline.taskQueue;
            taskQueue.runOnDraw(new androidx.core.widget.d_2(taskQueue, 5));
            final Bitmap bitmap = activity.bitmap;
            filterPipeline.bitmap = bitmap;
            final TaskQueue bitmapQueue = filterPipeline.taskQueue;
            // With no bitmap on the activity, no SetBitmapTask is queued, though the bitmap field
            // is still assigned.
            if (bitmap != null) {
                bitmapQueue.runOnDraw(new SetBitmapTask(bitmapQueue, bitmap));
            }
            final FilterGroup filterGroup = activity.filterGroup;
            filterPipeline.filter = filterGroup;
            final TaskQueue filterQueue = filterPipeline.taskQueue;
            filterQueue.runOnDraw(new ApplyGroupTask(filterQueue, filterGroup));
            activity.binding.imageView.setImageBitmap(filterPipeline.getFilteredBitmap());
            return;
        }
        // Every adjustment is at its neutral value here, so the original bitmap is shown
        // unchanged.
        activity.binding.imageView.setImageBitmap(activity.bitmap);
    }
}
