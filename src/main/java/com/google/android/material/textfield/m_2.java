package com.google.android.material.textfield;

import android.graphics.Bitmap;

import com.king.desy.xolo.BodyShape.BodyShapeBrush;
import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.ImageSaver;
import com.marcinmoskala.arcseekbar.ProgressListener;

/**
 * Merged item callback of the app that the build moved into this package: one instance per
 * screen and kind; a(position, path) casts target to the type its kind expects.
 */
public final class m_2 implements ProgressListener, ImageSaver.Callback {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void invoke(int progress) {
        switch (kind) {
            case 3: {
                // The size bar sets the brush radius (1 to 11 cells) and shows it as a circle in
                // the middle of the photo.
                BodyShapeBrush brush = (BodyShapeBrush) target;
                brush.brushRadius = (int) (brush.cellWidth * (1 + progress / 10f));
                brush.canvas.drawBitmap(brush.snapshot, 0f, 0f, null);
                brush.canvas.drawCircle(brush.sourceBitmap.getWidth() / 2f, brush.sourceBitmap.getHeight() / 2f, brush.brushRadius, brush.circlePaint);
                brush.scaleImage.invalidate();
                break;
            }
        }
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, int from, int to) {
        switch (kind) {
            case 2:
                ((BodyShapeEditor) target).drawStep(bitmap, from, to);
                break;
        }
    }

    public final void a(int position, String path) {
        switch (kind) {
        }
    }
}
