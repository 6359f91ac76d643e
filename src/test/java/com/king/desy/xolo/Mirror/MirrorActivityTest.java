/*
 * Tests the mirror tool, opened from position 15 of the editor's list, on a gradient photo in
 * which no two pixels match, so any mirrored layout shows up as symmetry. shown draws mirrorLayout
 * as it appears on screen. symmetric checks sampled pixels against their mirror positions, and
 * near allows a small difference per channel. The tests pick layouts from mirrorList, drag the
 * picture, press done, and compare the editor's result with what was shown.
 */
package com.king.desy.xolo.Mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.king.desy.xolo.Main.ToolFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MirrorActivityTest {
    ToolFlow flow;
    MirrorActivity mirror;

    /** Red grows to the right and green downwards: no two pixels alike. */
    @Before
    public void openFromTheEditor() {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 120; x++) {
                // Red reaches 238 at x = 119 and green 237 at y = 79, so both stay within 0 to
                // 255.
                photo.setPixel(x, y, Color.rgb(x * 2, y * 3, 0));
            }
        }
        flow = new ToolFlow(photo);
        mirror = flow.open(15, MirrorActivity.class);
    }

    Bitmap shown() {
        return ToolFlow.drawn(mirror.binding.mirrorLayout);
    }

    static boolean near(int a, int b) {
        // A tolerance of 2 per channel absorbs rounding from scaling; blue is left out because the
        // photo's blue is always 0.
        return Math.abs(Color.red(a) - Color.red(b)) <= 2 && Math.abs(Color.green(a) - Color.green(b)) <= 2;
    }

    /** Whether the picture is its own mirror image sideways (across) or upside down. */
    static boolean symmetric(Bitmap b, boolean across) {
        int w = b.getWidth(), h = b.getHeight();
        // Every 7th pixel in both directions is sampled. Across compares x with w - 1 - x;
        // otherwise y is compared with h - 1 - y.
        for (int y = 0; y < h; y += 7) {
            for (int x = 0; x < w; x += 7) {
                if (!near(b.getPixel(x, y), across ? b.getPixel(w - 1 - x, y) : b.getPixel(x, h - 1 - y))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void aListedLayoutMirrorsThePictureADragSlidesItAndDoneHandsItBack() {
        assertEquals(30, mirror.items.size());
        ToolFlow.click(mirror.binding.mirrorList, 2);
        // Clicking list position 2 sets the view's currentMode to 2, a layout that must be
        // symmetric sideways.
        assertEquals(2, mirror.mirrorView.currentMode);
        Bitmap before = shown();
        assertTrue(symmetric(before, true));
        // A 50 px drag to the left has to change the picture while keeping it a mirror image of
        // itself.
        ToolFlow.drag(mirror.mirrorView, 200, 100, 150, 100);
        Bitmap after = shown();
        assertFalse(after.sameAs(before));
        assertTrue(symmetric(after, true));
        mirror.binding.done.performClick();
        // The editor receives exactly the pixels that were last shown.
        assertTrue(flow.back(mirror).sameAs(after));
    }

    @Test
    public void tileModesMirrorSidewaysUpsideDownOrBoth() {
        ToolFlow.click(mirror.binding.mirrorList, 0);
        Bitmap whole = shown();
        // Position 0 shows the photo with neither symmetry; position 3 must be symmetric only
        // upside down, and position 5 both ways.
        assertFalse(symmetric(whole, true) || symmetric(whole, false));
        ToolFlow.click(mirror.binding.mirrorList, 3);
        assertTrue(symmetric(shown(), false));
        assertFalse(symmetric(shown(), true));
        ToolFlow.click(mirror.binding.mirrorList, 5);
        assertTrue(symmetric(shown(), false) && symmetric(shown(), true));
    }
}
