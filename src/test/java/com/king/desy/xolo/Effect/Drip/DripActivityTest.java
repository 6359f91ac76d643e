/*
 * Tests the drip effect opened from effect 0 of the editor. The cut-out is trimmed, scaled to
 * maskSize and has a drip shape cut from its foot. The tests change the shape, background and
 * colour through the tool lists, then read pixels of the eraseView bitmaps or the panel.
 * FromEditor helpers open the screen, tap tiles, wait, and hand results back to the editor.
 */
package com.king.desy.xolo.Effect.Drip;

import static com.king.desy.xolo.Effect.FromEditor.await;
import static com.king.desy.xolo.Effect.FromEditor.pixel;
import static com.king.desy.xolo.Effect.FromEditor.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Effect.FromEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.startup.AppConfig;
import color.photo.view.ColorSeekBar;

@RunWith(RobolectricTestRunner.class)
public class DripActivityTest {
    static final int C2 = 0xfffdd835;
    FromEditor from;
    DripActivity screen;

    /** The panel under the cut-out's foot, which the first drip shape cuts away. */
    int belowTheFoot() {
        // Reads the pixel five above the panel's bottom edge at its centre, below the cut-out's
        // foot.
        return pixel(screen.binding.panelFrame, screen.maskSize / 2, screen.maskSize - 5);
    }

    @Before
    public void openFromTheEditorsEffectMenu() {
        from = new FromEditor();
        screen = from.open(0, DripActivity.class);
        // The pixel checks need eraseView to exist and be laid out.
        await(() -> screen.eraseView != null && screen.eraseView.getWidth() > 0, 5000);
    }

    @Test
    public void theTrimmedCutOutLosesADripShapeAtItsFootAndDoneHandsThePanelBack() {
        // The cut-out is trimmed to 40 by 40 before it is scaled to maskSize.
        assertEquals(40, screen.croppedBitmap.getWidth());
        assertEquals(40, screen.croppedBitmap.getHeight());
        Bitmap cut = screen.eraseView.scaledBitmap;
        int size = cut.getHeight();
        assertEquals(screen.maskSize, size);
        assertEquals(Color.RED, cut.getPixel(size / 2, 10));
        // The first shape clears both the foot's centre and its left edge at x 2.
        assertEquals(Color.TRANSPARENT, cut.getPixel(size / 2, size - 5));
        assertEquals(Color.TRANSPARENT, cut.getPixel(2, size - 5));

        tap(screen.binding.recentList, 1);
        // Tile 1 of the recent list swaps the shape; a new scaledBitmap object marks the recut.
        await(() -> screen.eraseView.scaledBitmap != cut, 5000);
        assertEquals(Color.TRANSPARENT, screen.eraseView.scaledBitmap.getPixel(size / 2, size / 2));
        // This shape keeps the foot's left edge and clears the centre instead.
        assertEquals(Color.RED, screen.eraseView.scaledBitmap.getPixel(2, size - 5));

        screen.binding.hueImage.performClick();
        // hueImage acts as done here. The editor gets the panel at maskSize width with the second
        // shape.
        Bitmap result = from.handBack(screen);
        assertEquals(size, result.getWidth());
        assertEquals(Color.RED, result.getPixel(2, size - 5));
        assertEquals(Color.TRANSPARENT, result.getPixel(size / 2, size / 2));
    }

    @Test
    public void theToolsShowTheirPanelsAndTheBackgroundColourAndHueBarsPaintIt() {
        // Preset 2 shows the background panel with 14 tabs. Swatch 1 then paints the panel below
        // the foot C2, while the cut-out's top stays red.
        tap(screen.binding.presetList, 2);
        assertEquals(View.VISIBLE, screen.binding.backgroundLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.dripLayout.getVisibility());
        assertEquals(14, screen.binding.tabLayout.getTabCount());
        tap(screen.binding.swatchList, 1);
        await(() -> screen.eraseView.bitmap != null, 5000);
        assertEquals(C2, belowTheFoot());
        assertEquals(Color.RED, pixel(screen.binding.panelFrame, screen.maskSize / 2, 10));

        tap(screen.binding.presetList, 1);
        await(() -> screen.binding.colorSeekBar.getWidth() > 0, 1000);
        assertEquals(View.VISIBLE, screen.binding.colorLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.backgroundLayout.getVisibility());
        ColorSeekBar bar = screen.binding.colorSeekBar;
        // A move a third of the way along the colour bar, sent twice with a draw of the bar
        // between the two. The colour is read only after both.
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.getWidth() / 3f, 10, 0);
        bar.dispatchTouchEvent(move);
        pixel(bar, 0, 0);
        bar.dispatchTouchEvent(move);
        assertNotEquals(C2, bar.getColor());
        assertEquals(bar.getColor(), belowTheFoot());

        // Moving the size bar to 160 leaves the pixel below the foot matching neither the swatch
        // nor the bar colour.
        screen.binding.sizeSeekBar.setProgress(160);
        assertNotEquals(C2, belowTheFoot());
        assertNotEquals(bar.getColor(), belowTheFoot());
    }

    @Test
    public void eraseGoesToTheEraseScreenWithThePhotoAndTheErasedCutOutIsCutAgain() {
        Bitmap before = screen.eraseView.scaledBitmap;
        // The round trip opens the eraser from alphaImage under 1024 and leaves counter at 8. It
        // passes the full source photo through AppConfig.eraseBitmap and takes the result from
        // DripActivity.sharedBitmap.
        FromEditor.eraseRoundTrip(screen, screen.binding.alphaImage, 1024);
        assertEquals(8, AppConfig.counter);
        assertSame(screen.sourceBitmap, AppConfig.eraseBitmap);
        assertSame(DripActivity.sharedBitmap, screen.pickedBitmap);
        // The erased cut-out is cut again, giving a new scaledBitmap with red at its top and a
        // clear centre.
        await(() -> screen.eraseView.scaledBitmap != before, 5000);
        Bitmap cut = screen.eraseView.scaledBitmap;
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, 10));
        assertEquals(Color.TRANSPARENT, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));

        // previewImage leaves the screen without a result.
        screen.binding.previewImage.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void lockedBackgroundsAskForProOrAVideo() {
        tap(screen.binding.presetList, 2);
        // Swatch 3 is locked behind a video, and watching one records the unlock in the
        // is_removed_3 preference. Swatch 2 is locked for pro and opens once pro is bought.
        FromEditor.watchToUnlock(screen.binding.swatchList, 3, () -> screen.groups.get(0).items.get(3).isAd);
        assertTrue(screen.prefs.getBoolean("is_removed_3", false));
        FromEditor.proUnlocksWhenBought(screen, screen.binding.swatchList, 2, () -> screen.groups.get(0).items.get(2).isPro);
    }
}
