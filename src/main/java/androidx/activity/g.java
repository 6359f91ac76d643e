/*
 * A Runnable shared by several screens, where kind picks the work done on target. Kind 3 finishes
 * setting up a BodyShapeBrush: it makes the bitmaps it draws on, builds its paints, then wires the
 * image, the size bar and the compare button. Kinds 7 and 6 re-render Desy or grey out Mosaic's
 * static redo button. A kind with no case does nothing.
 */
package androidx.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.callbacks2.MultiTouchListener;

import com.king.desy.xolo.BodyShape.BodyShapeBrush;
import android.view.View;

import com.king.desy.xolo.Mosaic.MosaicActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.desy.DesyActivity;

/**
 * Merged task of the app that the build moved into this package: one instance per caller and
 * kind; run() casts target to the type its kind expects.
 */
public final class g implements Runnable {
    public final Object target;
    public final int kind;

    public g(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // The brush's mesh is built: it gets the copy it draws on, its paints, the size
                // bar (progress 50 is the starting six-cell radius), the touch and the compare.
                BodyShapeBrush brush = (BodyShapeBrush) target;
                // A mutable ARGB_8888 copy, so the canvas can draw on it while brush.bitmap stays
                // untouched.
                brush.sourceBitmap = brush.bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // A second copy of the drawing surface, taken before anything is drawn on it.
                brush.snapshot = brush.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                brush.canvas = new Canvas(brush.sourceBitmap);
                brush.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                brush.circlePaint.setStyle(Paint.Style.STROKE);
                // The stroke is half a cell but at least 2; for example, cellWidth 10 gives 5, and
                // any cellWidth of 4 or less gives 2.
                brush.circlePaint.setStrokeWidth(Math.max(2f, brush.cellWidth / 2));
                brush.circlePaint.setColor(Color.WHITE);
                // Copies every setting of circlePaint (anti-alias, stroke, width, white), so the
                // two paints can then change independently.
                brush.linePaint = new Paint(brush.circlePaint);
                // Shows the same bitmap the canvas draws into, so strokes on canvas appear once
                // the view redraws.
                brush.scaleImage.setImageBitmap(brush.sourceBitmap);
                brush.scaleImage.setOnTouchInterface(new com.google.android.material.search.g(brush, 4));
                // Progress is set before the listeners are attached, so setting 50 fires none of
                // them.
                brush.seekBar.setProgress(50);
                brush.seekBar.setOnStartTrackingTouch(brush.startListener);
                brush.seekBar.setOnStopTrackingTouch(brush.stopListener);
                brush.seekBar.setOnProgressChangedListener(brush.seekListener);
                brush.activity.binding.compareButton.setOnTouchListener(new MultiTouchListener(brush, 2));
                break;
            }
            case 7:
                // A Desy bar was released: render with its new value.
                ((DesyActivity) target).render();
                return;
            case 6:
                // Mosaic redo has nothing left to bring back.
                MosaicActivity.redoButton.setColorFilter(((View) target).getResources().getColor(R.color.blackgray));
                return;
        }
    }
}
