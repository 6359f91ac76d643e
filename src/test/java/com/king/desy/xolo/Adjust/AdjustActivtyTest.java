/*
 * Drives the Adjust screen under Robolectric, opened from the editor through ToolFlow on a plain
 * green 60×40 photo. It picks the contrast tool, then the vignette tool, through the same shared
 * SeekBar, and checks that releasing the bar rebuilds the filter group with one filter per
 * non-neutral tool. Done then hands the shown picture back to the editor at the photo's own size.
 */
package com.king.desy.xolo.Adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import com.king.desy.xolo.Main.ToolFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.startup.AppConfig;
import filters.ContrastFilter;
import filters.VignetteFilter;

@RunWith(RobolectricTestRunner.class)
public class AdjustActivtyTest {

    @Test
    public void toolsRebuildTheGroupOnReleaseAndDoneReachesTheEditor() {
        // A single-colour photo makes the corner pixel of the result predictable, whatever the
        // filters draw.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        ToolFlow flow = new ToolFlow(photo);
        AdjustActivty adjust = flow.open(2, AdjustActivty.class);
        SeekBar bar = adjust.binding.seekBar;
        // The listener is fetched from the shadow so release can be fired by hand; setProgress
        // alone only moves the bar and its label.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();

        // contrast: its bar takes the item's range and value, a drag shows the value
        adjust.binding.rvAdjust.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, adjust.selectedPosition);
        assertEquals(50, bar.getProgress());
        bar.setProgress(80);
        assertEquals("Contrast 80", adjust.binding.tvValue.getText().toString());
        // Only release rebuilds the group: progress 80 against the neutral 50 is expected to
        // become a ContrastFilter of 1.3.
        listener.onStopTrackingTouch(bar);
        assertEquals(1, adjust.filterGroup.filters.size());
        assertEquals(1.3f, ((ContrastFilter) adjust.filterGroup.filters.get(0)).contrast, 1e-4f);

        // vignette on top: both values are kept, neutral tools add nothing
        ToolFlow.click(adjust.binding.rvAdjust, 7);
        // Switching tools reloads the bar with the new item's own value, 0 for the vignette, while
        // contrast keeps its 80.
        assertEquals(0, bar.getProgress());
        bar.setProgress(40);
        listener.onStopTrackingTouch(bar);
        assertEquals(2, adjust.filterGroup.filters.size());
        // The vignette filter is appended after contrast: bar 40 is expected to give start 0.45.
        assertEquals(0.45f, ((VignetteFilter) adjust.filterGroup.filters.get(1)).start, 1e-4f);
        // The filters are not baked into the displayed bitmap; the view keeps the very photo
        // instance it was opened with.
        assertSame(photo, ((BitmapDrawable) adjust.binding.imageView.getDrawable()).getBitmap());

        adjust.binding.done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(adjust).getResultCode());
        // the picture as shown, no screen margins around it
        Bitmap result = AppConfig.bitmapE;
        assertEquals(60, result.getWidth());
        assertEquals(40, result.getHeight());
        assertEquals(Color.GREEN, result.getPixel(0, 0));
        // Going back delivers the result, and the editor must adopt that same instance rather than
        // a copy.
        flow.back(adjust);
        assertSame(result, flow.editor.currentBitmap);
    }
}
