/*
 * Checks the neon screen, opened from effects entry 2. It places a frame ring around the cut-out
 * person over the photo. Setup waits until the transform view and its second overlay exist, and
 * each test samples the view relative to c, half its width, used on both axes. Tool row 1 shows
 * the size panel (saturation, blur, alpha) and row 0 the colour panel (alpha, hue). Touch gestures
 * move and pinch the ring while the person stays put. Erase and the locked video and Pro backdrops
 * are covered too, and the unlocks persist into a freshly built screen.
 */
package com.king.desy.xolo.Effect.Neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Effect.FromEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeonActivityTest {
    FromEditor flow;
    NeonActivity screen;

    @Before
    public void openFromTheEditor() {
        flow = new FromEditor();
        screen = flow.open(2, NeonActivity.class);
        FromEditor.await(() -> screen.transformView != null && screen.transformView.secondOverlayBitmap != null, 5000);
    }

    @Test
    public void theFirstFrameCirclesThePersonAndDoneHandsThePictureBack() {
        View view = screen.transformView;
        // c serves as the centre on both axes, so these checks rely on the transform view being
        // square.
        int c = view.getWidth() / 2;
        // photo behind, the person (red) in the middle, the frame (green ring) round it
        assertEquals(Color.BLUE, FromEditor.pixel(view, 2, 2));
        assertEquals(Color.RED, FromEditor.pixel(view, c, c));
        // c / 8, on the middle row, falls on the left side of the ring, outside the red person.
        int ring = FromEditor.pixel(view, c / 8, c);
        assertEquals(Color.rgb(67, 160, 71), ring);

        screen.binding.done.performClick();
        Bitmap result = flow.handBack(screen);
        assertEquals(Color.RED, result.getPixel(c, c));
        assertEquals(ring, result.getPixel(c / 8, c));
    }

    @Test
    public void colourAndSizePanelsTurnTheFrameAndTheBackground() {
        View view = screen.transformView;
        int c = view.getWidth() / 2;
        FromEditor.tap(screen.binding.toolList, 1);
        assertEquals(View.VISIBLE, screen.binding.sizeLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.colorLayout.getVisibility());
        // Saturation 0 turns the blue photo grey, so red and blue at the corner agree within 2.
        FromEditor.slide(screen.binding.saturationBar, 0);
        int corner = FromEditor.pixel(view, 2, 2);
        assertEquals(Color.red(corner), Color.blue(corner), 2);
        FromEditor.slide(screen.binding.blurBar, 10);
        // Blur produces a new back bitmap of the original's width, as a different object from the
        // original.
        assertEquals(screen.originalBitmap.getWidth(), screen.transformView.backBitmap.getWidth());
        assertNotEquals(screen.originalBitmap, screen.transformView.backBitmap);
        // This alpha bar belongs to the size panel and changes how the ring shows at c / 8.
        FromEditor.slide(screen.binding.alphaBar, 100);
        assertNotEquals(Color.rgb(67, 160, 71), FromEditor.pixel(view, c / 8, c));

        FromEditor.tap(screen.binding.toolList, 0);
        assertEquals(View.VISIBLE, screen.binding.colorLayout.getVisibility());
        FromEditor.slide(screen.binding.alphaBar, 255);
        // At full alpha, hue 160 shifts the ring so that blue outweighs green.
        FromEditor.slide(screen.binding.hueBar, 160);
        int ring = FromEditor.pixel(view, c / 8, c);
        assertTrue(Color.blue(ring) > Color.green(ring));
    }

    /** Two fingers on the row through the middle, spread from the middle by a and b. */
    static MotionEvent fingers(int action, int c, float a, float b) {
        // Pointer ids 0 and 1; pointer 0 sits at c - a and pointer 1 at c + b, both on row c.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i;
            at[i].x = i == 0 ? c - a : c + b;
            at[i].y = c;
        }
        long t = SystemClock.uptimeMillis();
        // After the two pointer arrays come metaState 0, buttonState 0, x and y precision 1,
        // device 0, edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(t, t, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragAndPinchMoveAndScaleTheFrameOverThePerson() {
        View view = screen.transformView;
        int c = view.getWidth() / 2;
        long t = SystemClock.uptimeMillis();
        // A one-finger drag by c / 2 moves the ring by c / 2, so its left side moves from c / 8 to
        // c / 8 + c / 2, while the red person stays at the centre.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c, c, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, c + c / 2f, c, 0));
        assertEquals(Color.rgb(67, 160, 71), FromEditor.pixel(view, c / 8 + c / 2, c));
        assertEquals(Color.RED, FromEditor.pixel(view, c, c));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, c + c / 2f, c, 0));

        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c / 2f, c, 0));
        // The pointer-down action carries pointer index 1 in its index bits. The fingers start at
        // c / 2 and 3c / 2, a spread of c, and until they move, x = 3c / 10 still shows the blue
        // photo.
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, c, c / 2f, c / 2f));
        assertEquals(Color.BLUE, FromEditor.pixel(view, c * 3 / 10, c));
        // The second finger moves from 3c / 2 to 2c, so the spread goes from c to 3c / 2.
        view.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, c, c / 2f, c));
        // the spread grew by half: the ring, now centred at 7/4 c, reaches past its old edge
        assertEquals(Color.rgb(67, 160, 71), FromEditor.pixel(view, c * 3 / 10, c));
        assertEquals(Color.RED, FromEditor.pixel(view, c, c));
    }

    @Test
    public void theErasedCutOutComesBack() {
        FromEditor.eraseRoundTrip(screen, screen.binding.erase, 1024);
        // c is half the cut-out's width: 60 for the 120-pixel photo, so the row checked is 45,
        // above the wiped middle row.
        Bitmap person = screen.transformView.baseBitmap;
        int c = person.getWidth() / 2;
        assertEquals(Color.RED, person.getPixel(c, c * 3 / 4));
        // The stroke cleared the centre to transparent, and the corner was never part of the
        // person.
        assertEquals(0, Color.alpha(person.getPixel(c, c)));
        assertEquals(0, Color.alpha(person.getPixel(2, 2)));
    }

    @Test
    public void lockedFramesAskForProOrAVideo() {
        // Backdrop row 3 is video-locked; after it unlocks, the next tap must turn the ring to
        // that backdrop's colour.
        FromEditor.watchToUnlock(screen.binding.colorRecycler, 3, () -> screen.backDrops.get(0).items.get(3).isAd);
        assertTrue(screen.prefs.getBoolean("is_removed_3", false));
        FromEditor.tap(screen.binding.colorRecycler, 3);
        View view = screen.transformView;
        int c = view.getWidth() / 2;
        FromEditor.await(() -> FromEditor.pixel(view, c / 8, c) == Color.rgb(0, 172, 193), 5000);
        assertEquals(Color.rgb(0, 172, 193), FromEditor.pixel(view, c / 8, c));
        FromEditor.proUnlocksWhenBought(screen, screen.binding.colorRecycler, 2, () -> screen.backDrops.get(0).items.get(2).isPro);
        // both stay free the next time the screen opens
        NeonActivity again = Robolectric.buildActivity(NeonActivity.class).setup().get();
        assertFalse(again.backDrops.get(0).items.get(2).isPro);
        assertFalse(again.backDrops.get(0).items.get(3).isAd);
    }
}
