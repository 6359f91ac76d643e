/*
 * Checks the overlay screen, opened from effects entry 1, which lays an overlay picture over the
 * photo in a square preview. The static current index is reset before each test, so each one
 * starts on the first overlay, which shows orange at the centre and leaves the photo's corner
 * blue. The edit panel fades the overlay and switches blend modes. The compare button shows the
 * photo alone while it is held, and back returns to the menu without finishing. Locked overlays
 * unlock by video or Pro, and picking one moves the static index.
 */
package com.king.desy.xolo.Effect.Overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Effect.FromEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayActivityTest {
    /**
     * The first overlay's colour at the preview centre.
     */
    static final int ORANGE = Color.rgb(251, 140, 0);
    FromEditor flow;
    OverlayActivity screen;
    View preview;
    int c;

    @Before
    public void openFromTheEditor() {
        // The index is static and outlives a test, and the lock test leaves it at 3, so without
        // this reset later tests would start on another overlay.
        OverlayActivity.currentIndex = 0;
        flow = new FromEditor();
        screen = flow.open(1, OverlayActivity.class);
        preview = screen.previewView;
        FromEditor.await(() -> screen.overlayBitmap != null, 5000);
        c = preview.getWidth() / 2;
    }

    @Test
    public void theOverlayLiesOverThePhotoAndDoneHandsItBack() {
        // Equal sides let c serve as the centre on both axes.
        assertEquals(preview.getWidth(), preview.getHeight());
        assertEquals(ORANGE, FromEditor.pixel(preview, c, c));
        assertEquals(Color.BLUE, FromEditor.pixel(preview, 1, 1));
        screen.binding.done.performClick();
        Bitmap result = flow.handBack(screen);
        assertEquals(ORANGE, result.getPixel(c, c));
        assertEquals(Color.BLUE, result.getPixel(1, 1));
    }

    @Test
    public void theEditPanelBlendsAndFadesTheOverlayAndCompareShowsThePhoto() {
        screen.binding.edit.performClick();
        assertEquals(View.VISIBLE, screen.binding.editLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.menuLayout.getVisibility());
        // At alpha 0 the overlay vanishes, and (c, c / 3) shows the blue photo.
        FromEditor.slide(screen.binding.alphaBar, 0);
        assertEquals(Color.BLUE, FromEditor.pixel(preview, c, c / 3));
        FromEditor.slide(screen.binding.alphaBar, 255);
        FromEditor.tap(screen.binding.blendList, 5); // multiply
        // Multiply scales each channel by the other over 255: orange (251, 140, 0) over red (255,
        // 0, 0) gives (251, 0, 0).
        assertEquals(Color.rgb(251, 0, 0), FromEditor.pixel(preview, c, c));
        // Blue (0, 0, 255) multiplied by an overlay with no blue at this point gives black.
        assertEquals(Color.BLACK, FromEditor.pixel(preview, c, c / 3));
        // the photo stays opaque, and unchanged where the overlay is empty, at any strength
        assertEquals(Color.BLUE, FromEditor.pixel(preview, 1, 1));
        FromEditor.slide(screen.binding.alphaBar, 90);
        assertEquals(Color.BLUE, FromEditor.pixel(preview, 1, 1));
        // Alpha 90 fades the blend without making the pixel see-through.
        assertEquals(0xff, Color.alpha(FromEditor.pixel(preview, c, c / 3)));
        FromEditor.slide(screen.binding.alphaBar, 255);

        long t = SystemClock.uptimeMillis();
        screen.binding.compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // While compare is held the preview shows the photo alone, so the centre is red again.
        assertEquals(Color.RED, FromEditor.pixel(preview, c, c));
        screen.binding.compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // Releasing compare brings back the multiplied look.
        assertEquals(Color.BLACK, FromEditor.pixel(preview, c, c / 3));

        // Back from the edit panel only swaps the panels back.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.binding.menuLayout.getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void lockedOverlaysAskForProOrAVideo() {
        FromEditor.watchToUnlock(screen.binding.overlayList, 3, () -> screen.categories.get(0).items.get(3).isAd);
        assertTrue(screen.prefs.getBoolean("is_removed_3", false));
        FromEditor.tap(screen.binding.overlayList, 3);
        FromEditor.await(() -> FromEditor.pixel(preview, c, c) == Color.rgb(253, 216, 53), 5000);
        assertEquals(Color.rgb(253, 216, 53), FromEditor.pixel(preview, c, c));
        // Tapping row 3 also moves the static index to 3.
        assertEquals(3, OverlayActivity.currentIndex);
        FromEditor.proUnlocksWhenBought(screen, screen.binding.overlayList, 2, () -> screen.categories.get(0).items.get(2).isPro);
    }
}
