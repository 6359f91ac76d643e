package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

/** Stand-in for Huawei ML Kit's MLFrame: the bitmap handed to an analyzer. */
public final class MLFrame {
    public final Bitmap bitmap;

    public MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static final class Creator {
        public Bitmap bitmap;

        public Creator setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public MLFrame create() {
            return new MLFrame(bitmap);
        }
    }
}
