/*
 * Checks the motion screen, opened from effects entry 6. It trails fading copies of the cut-out
 * person sideways across the photo. Setup waits up to 2 seconds for the cut-out, and `shown` reads
 * the bitmap now in the preview. The distance bar spreads the copies farther, and the count bar at
 * 0 removes them. Done returns a picture the size of the photo, and after an erase round trip the
 * copies lose the wiped row.
 */
package com.king.desy.xolo.Effect.Motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.king.desy.xolo.Effect.FromEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotionActivityTest {
    FromEditor flow;
    MotionActivity screen;

    @Before
    public void openFromTheEditor() {
        flow = new FromEditor();
        screen = flow.open(6, MotionActivity.class);
        FromEditor.await(() -> screen.cutoutBitmap != null, 2000);
    }

    Bitmap shown() {
        // The preview must hold a BitmapDrawable, or the cast throws.
        return ((BitmapDrawable) screen.binding.previewImage.getDrawable()).getBitmap();
    }

    @Test
    public void thePersonTrailsFadingCopiesAndDoneHandsThePictureBack() {
        Bitmap shown = shown();
        assertEquals(Color.RED, shown.getPixel(60, 60));
        assertEquals(Color.BLUE, shown.getPixel(2, 60));
        // x = 35 lies just left of the red square, which starts at 40, where a trail copy blends
        // red into blue.
        int trail = shown.getPixel(35, 60);
        assertNotEquals(Color.BLUE, trail);
        assertNotEquals(Color.RED, trail);
        // At distance 100 the copies reach as far out as x = 15.
        FromEditor.slide(screen.binding.distanceBar, 100);
        assertNotEquals(Color.BLUE, shown().getPixel(15, 60));
        // With count 0 no copies are drawn, so x = 35 shows the plain photo again.
        FromEditor.slide(screen.binding.countBar, 0);
        assertEquals(Color.BLUE, shown().getPixel(35, 60));

        screen.binding.done.performClick();
        Bitmap result = flow.handBack(screen);
        // the picture alone, no screen margins
        assertEquals(120, result.getWidth());
        assertEquals(120, result.getHeight());
        assertEquals(Color.RED, result.getPixel(60, 60));
        assertEquals(Color.BLUE, result.getPixel(2, 2));
    }

    @Test
    public void theErasedCutOutComesBack() {
        FromEditor.eraseRoundTrip(screen, screen.binding.erase, 1024);
        // the trail copies lose the erased row; the photo shows through
        assertEquals(Color.BLUE, shown().getPixel(35, 60));
        // Row 45 lies above the wiped middle row, so the trail copies still cover it.
        assertNotEquals(Color.BLUE, shown().getPixel(35, 45));
    }
}
