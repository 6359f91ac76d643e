package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

/** Stand-in for Huawei ML Kit's segmentation result: the cut-out foreground and the original. */
public final class MLImageSegmentation {
    public final Bitmap foreground;
    public final Bitmap original;

    public MLImageSegmentation(Bitmap foreground, Bitmap original) {
        this.foreground = foreground;
        this.original = original;
    }

    public Bitmap getForeground() {
        return foreground;
    }
}
