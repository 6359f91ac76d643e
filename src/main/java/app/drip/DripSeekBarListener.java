/*
 * Turns a seek bar's progress into a hue rotation and applies it to the activity's eraseView.
 * Progress is shifted so that 100 is the neutral point, clamped to plus or minus 120 and scaled to
 * radians, then built into a ColorMatrix. The new filter replaces the view's previous one through
 * setColorFilter, which also triggers a redraw.
 */
package app.drip;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

import util.ColorMath;

import com.king.desy.xolo.Effect.Drip.DripActivity;

public final class DripSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DripActivity activity;

    public DripSeekBarListener(DripActivity dripActivity) {
        this.activity = dripActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both branches yield progress minus 100: 100 gives 0, 160 gives 60 and 0 gives -100.
        if (progress != 100) {
            progress -= 100;
        } else {
            progress = 0;
        }
        DripActivity res = this.activity;
        TouchImageView eraseView = res.eraseView;
        int i = progress;
        ColorMatrix matrix = new ColorMatrix();
        // Hue rotation: the clamped range of +/-120 maps onto +/-pi radians.
        float angle = Math.min(120.0f, Math.max(-120.0f, (float) i)) / 120.0f * 3.1415927f;
        // At zero the matrix stays the identity, so the filter set below leaves colours unchanged.
        if (angle != 0.0f) {
            double radians = angle;
            // Example: 60 gives 60 / 120 * pi = pi / 2, so c is 0 and s is 1 in the entries below.
            float c = (float) Math.cos(radians);
            float s = (float) Math.sin(radians);
            float green = c * -0.715f + 0.715f;
            float blue = -0.072f * c + 0.072f;
            float red = c * -0.213f + 0.213f;
            matrix.postConcat(new ColorMatrix(new float[]{ColorMath.mulAdd(c, 0.787f, -0.213f * s, 0.213f), -0.715f * s + green,
                    s * 0.928f + blue, 0.0f, 0.0f, 0.143f * s + red, ColorMath.mulAdd(c, 0.28500003f, 0.14f * s, 0.715f),
                    -0.283f * s + blue, 0.0f, 0.0f, -0.787f * s + red, 0.715f * s + green,
                    ColorMath.mulAdd(c, 0.928f, s * 0.072f, 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 1.0f}));
        }
        // A new filter object is installed on every progress change, including the neutral one.
        eraseView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
