package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hms.mlsdk.common.MLFrame;

import taskcore.TaskImpl;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

/**
 * Stand-in for Huawei ML Kit's image segmentation analyzer. It has no model: a pixel is foreground
 * when its colour differs from the top-left corner pixel's by more than THRESHOLD (sum of the RGB
 * differences); every other pixel becomes transparent. The task completes on the main looper.
 */
public final class MLImageSegmentationAnalyzer {
    public static final int THRESHOLD = 48;
    public final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public TaskImpl<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        TaskCompletionSource<MLImageSegmentation> source = new TaskCompletionSource<>();
        TaskExecutors.INSTANCE.mainExecutor.execute(() -> {
            try {
                source.setResult(new MLImageSegmentation(cutOut(frame.bitmap), frame.bitmap));
            } catch (RuntimeException e) {
                source.setException(e);
            }
        });
        return source.task;
    }

    public static Bitmap cutOut(Bitmap image) {
        if (image == null) {
            throw new IllegalArgumentException("MLFrame has no bitmap");
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        // Unlike ML Kit's model, this drops every pixel close in colour to pixels[0], even inside
        // the subject: with the corner at (200,200,200), a pixel at (220,210,205) differs by
        // 20+10+5=35, at most 48, so it becomes transparent.
        int corner = pixels[0];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int difference = Math.abs(Color.red(p) - Color.red(corner))
                    + Math.abs(Color.green(p) - Color.green(corner))
                    + Math.abs(Color.blue(p) - Color.blue(corner));
            if (difference <= THRESHOLD) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap foreground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        foreground.setPixels(pixels, 0, width, 0, 0, width, height);
        return foreground;
    }
}
