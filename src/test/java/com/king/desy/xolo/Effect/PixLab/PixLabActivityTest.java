/*
 * Opens PixLabActivity the way the editor does and reads preview pixels to check four things: an
 * effect tile lays its picture over the photo, the intensity bar blends it, the first tile and its
 * colour bar tint the plain photo, and locked tiles unlock through a video or Pro. The setup picks
 * the second tile and waits for its bar, so every test starts with that effect applied. x, y, left
 * and top are computed once from the laid-out preview and shared by all tests.
 */
package com.king.desy.xolo.Effect.PixLab;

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
public class PixLabActivityTest {
    /**
     * Colour the second tile's effect shows at the preview's centre.
     */
    static final int FX1 = Color.rgb(244, 81, 30);
    FromEditor flow;
    PixLabActivity screen;
    View preview;
    int x, y, left, top;

    @Before
    public void openFromTheEditor() {
        flow = new FromEditor();
        // 14 is PixLabActivity's position in the editor's effects list, matching the table in
        // EditorNextActivityTest.
        screen = flow.open(14, PixLabActivity.class);
        preview = screen.binding.editorLayout;
        // Before any effect is picked, the centre shows the photo itself in red.
        assertEquals(Color.RED, FromEditor.pixel(preview, preview.getWidth() / 2, preview.getHeight() / 2));
        FromEditor.tap(screen.binding.effectList, 1);
        // the effect is on once its intensity bar is laid out; the positions come from that layout
        FromEditor.await(() -> screen.effectBitmap != null && screen.binding.progressView.getHeight() > 0, 5000);
        x = preview.getWidth() / 2;
        y = preview.getHeight() / 2;
        // left and top sit 2 px inside the top-left corner of the centred square of side 2*min(x,
        // y); with a 160x120 preview, x=80 and y=60, so left = 80-60+2 = 22 and top = 2.
        left = x - Math.min(x, y) + 2;
        top = y - Math.min(x, y) + 2;
    }

    @Test
    public void theEffectLiesOverThePhotoAsStrongAsTheBarAndDoneHandsItBack() {
        assertEquals(View.VISIBLE, screen.binding.progressView.getVisibility());
        assertEquals(FX1, FromEditor.pixel(preview, x, y));
        assertEquals(Color.BLUE, FromEditor.pixel(preview, left, top));
        // At 50 the effect is half strength, so the centre should sit midway between the photo's
        // red (255, 0, 0) and FX1: red (255+244)/2 = 249, green 81/2 = 40, each within 2.
        FromEditor.slide(screen.binding.intensityBar, 50);
        int half = FromEditor.pixel(preview, x, y);
        assertEquals((255 + 244) / 2, Color.red(half), 2);
        assertEquals(81 / 2, Color.green(half), 2);
        screen.binding.done.performClick();
        Bitmap result = flow.handBack(screen);
        // The handed-back bitmap is 120x120, and the preview coordinates below are read straight
        // as bitmap coordinates.
        assertEquals(120, result.getWidth());
        assertEquals(120, result.getHeight());
        assertEquals(half, result.getPixel(x, y));
        assertEquals(Color.BLUE, result.getPixel(left, top));
    }

    @Test
    public void theFirstTileShowsThePhotoAndTheColourBarTintsIt() {
        FromEditor.tap(screen.binding.effectList, 0);
        assertEquals(Color.RED, FromEditor.pixel(preview, x, y));
        assertEquals(View.GONE, screen.binding.progressView.getVisibility());
        View bar = screen.binding.colorBar;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        int colour = FromEditor.pixel(bar, bar.getWidth() / 2, bar.getHeight() / 2); // the bar reports the colour it last drew
        // The colour is read between the two moves at the same spot, so the preview is compared
        // with the colour in place after the last move.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        assertEquals(colour, FromEditor.pixel(preview, x, y));
    }

    @Test
    public void lockedEffectsAskForProOrAVideo() {
        // Tile 3 is ad-locked: after watching, its isAd flag must clear, and the unlock is
        // recorded in preferences under "is_removed_3".
        FromEditor.watchToUnlock(screen.binding.effectList, 3, () -> screen.categories.get(0).items.get(3).isAd);
        assertTrue(screen.preferences.getBoolean("is_removed_3", false));
        FromEditor.tap(screen.binding.effectList, 3);
        FromEditor.await(() -> FromEditor.pixel(preview, x, y) == Color.rgb(30, 136, 229), 5000);
        assertEquals(Color.rgb(30, 136, 229), FromEditor.pixel(preview, x, y));
        // Tile 2 is Pro-locked; its isPro flag is expected to clear once a purchase is reported.
        FromEditor.proUnlocksWhenBought(screen, screen.binding.effectList, 2, () -> screen.categories.get(0).items.get(2).isPro);
    }
}
