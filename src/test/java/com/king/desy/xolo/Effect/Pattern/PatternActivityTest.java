/*
 * Checks the pattern screen, opened from effects entry 9. It draws a pattern or gradient
 * background behind the cut-out person inside a frame view. Setup limits Glide to one loading
 * thread, so pictures load in order, and waits until the background holds a bitmap; teardown
 * resets Glide. Options row 1 tints the pattern, row 2 opens gradients, and row 3 shows zoom and
 * rotate bars whose close button resets them. The result handed to the editor is the frame view's
 * size. Erase round trips the cut-out through the shared erase screen, and locked patterns and
 * gradients unlock by video or Pro.
 */
package com.king.desy.xolo.Effect.Pattern;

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
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.king.desy.xolo.Effect.FromEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.startup.AppConfig;
import color.photo.view.ColorSeekBar;

@RunWith(RobolectricTestRunner.class)
public class PatternActivityTest {
    /**
     * G1 is the corner colour at start and in the result; G2 is what gradient row 1 shows both at
     * the corner and beside the cut-out. P1 and P2 are what pattern rows 0 and 1 show beside the
     * cut-out.
     */
    static final int G1 = 0xffd81b60, G2 = 0xff7cb342, P1 = 0xff6d4c41, P2 = 0xff3949ab;
    FromEditor from;
    PatternActivity screen;
    View preview;

    /** The preview dx pixels right of its middle: -60 lies beside the cut-out, 0 on it. */
    int at(int dx) {
        return pixel(preview, preview.getWidth() / 2 + dx, preview.getHeight() / 2);
    }

    @Before
    public void openFromTheEditorsEffectMenu() {
        // Glide decodes one picture at a time, so the loads land in the order the screen starts them.
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setSourceExecutor(GlideExecutor.newSourceBuilder().setThreadCount(1).build()));
        from = new FromEditor();
        screen = from.open(9, PatternActivity.class);
        // The preview is the image's parent frame, and the saved result must match its size.
        preview = (View) screen.binding.ivImage.getParent();
        // The screen is ready once the background image holds a loaded bitmap.
        await(() -> screen.binding.iBg.getDrawable() instanceof BitmapDrawable, 5000);
    }

    @After
    public void tearDown() {
        // Drops the single-thread Glide set up for this test, so it does not carry over into the
        // next one.
        Glide.tearDown();
    }

    @Test
    public void theCutOutSitsOverTheFirstPatternAPickReplacesItAndDoneSavesThePictureForTheEditor() {
        assertEquals(G1, pixel(preview, 2, 2));
        assertEquals(P1, at(-60));
        assertEquals(Color.RED, at(0));

        tap(screen.binding.rvBg, 1);
        // Pattern row 1 loads asynchronously, so the test polls until P2 appears beside the
        // cut-out.
        await(() -> at(-60) == P2, 5000);
        screen.binding.done.performClick();
        // Done finishes asynchronously, so the test waits up to 1 second.
        await(() -> screen.isFinishing(), 1000);
        ShadowActivity done = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, done.getResultCode());
        shadowOf(from.editor).receiveResult(from.started.intent, done.getResultCode(), done.getResultIntent());
        Bitmap result = from.editor.binding.editorView.getCurrentBitmap();
        // the picture frame alone, without the bars and lists around it
        assertEquals(preview.getWidth(), result.getWidth());
        assertEquals(preview.getHeight(), result.getHeight());
        assertEquals(G1, result.getPixel(2, 2));
        int x = result.getWidth() / 2, y = result.getHeight() / 2;
        assertEquals(P2, result.getPixel(x - 60, y));
        assertEquals(Color.RED, result.getPixel(x, y));
    }

    @Test
    public void theToolsShowTheirBarsWhichTintZoomAndTurnThePatternOrSetAGradient() {
        tap(screen.binding.rvOptions, 1);
        // The colour bar must be laid out with a width before a touch on it means anything.
        await(() -> screen.binding.rvColor.getWidth() > 0, 1000);
        ColorSeekBar bar = screen.binding.rvColor;
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.getWidth() / 3f, 10, 0);
        bar.dispatchTouchEvent(move);
        // This draws the bar between two identical moves; the colour it then reports must also
        // tint the pattern beside the cut-out.
        pixel(bar, 0, 0);
        bar.dispatchTouchEvent(move);
        assertNotEquals(P1, bar.getColor());
        assertEquals(bar.getColor(), at(-60));

        tap(screen.binding.rvOptions, 3);
        assertEquals(View.VISIBLE, screen.binding.sbZoom.getVisibility());
        assertEquals(View.GONE, screen.binding.rvColor.getVisibility());
        // Zoom progress 20 gives scale 2, and rotate progress 75 gives 180 degrees.
        screen.binding.sbZoom.setProgress(20);
        screen.binding.sbRotate.setProgress(75);
        assertEquals(2, screen.binding.iBg.getScaleX(), 0.001);
        assertEquals(180, screen.binding.iBg.getRotation(), 0.001);
        // The close button resets the rotation and hides the adjust bars.
        screen.binding.ivClose.performClick();
        assertEquals(0, screen.binding.iBg.getRotation(), 0.001);
        assertEquals(View.GONE, screen.binding.sbZoom.getVisibility());

        tap(screen.binding.rvOptions, 2);
        assertEquals(View.VISIBLE, screen.binding.rvDegrade.getVisibility());
        // Gradient row 1 replaces the pattern everywhere except the cut-out.
        tap(screen.binding.rvDegrade, 1);
        await(() -> at(-60) == G2, 5000);
        assertEquals(G2, pixel(preview, 2, 2));
        assertEquals(Color.RED, at(0));
    }

    @Test
    public void eraseGoesToTheEraseScreenWithTheCutOutAndBringsItBackErased() {
        // Kept so the test can check that the erase screen was given this exact bitmap.
        Bitmap cutOut = screen.currentBitmap;
        FromEditor.eraseRoundTrip(screen, screen.binding.erase, 1024);
        assertEquals(12, AppConfig.counter);
        assertSame(cutOut, AppConfig.eraseBitmap);
        // The erased cut-out comes back at the photo's width. Row 45 keeps its red, while (60, 60)
        // on the stroke's row is cleared.
        assertEquals(from.photo.getWidth(), screen.currentBitmap.getWidth());
        assertEquals(Color.RED, screen.currentBitmap.getPixel(60, 45));
        assertEquals(Color.TRANSPARENT, screen.currentBitmap.getPixel(60, 60));
        // After the erase, the preview centre no longer shows red.
        assertNotEquals(Color.RED, at(0));
        // the Adjust tab's trash puts the whole cut-out back over the pattern
        tap(screen.binding.rvOptions, 3);
        screen.binding.ivClose.performClick();
        assertEquals(Color.RED, at(0));
        assertEquals(P1, at(-60));
    }

    @Test
    public void lockedPatternsAndGradientsAskForProOrAVideo() {
        // Row 3 is video-locked and row 2 Pro-locked in the first pattern group.
        FromEditor.watchToUnlock(screen.binding.rvBg, 3, () -> screen.proGroups.get(0).items.get(3).isAd);
        FromEditor.proUnlocksWhenBought(screen, screen.binding.rvBg, 2, () -> screen.proGroups.get(0).items.get(2).isPro);
        tap(screen.binding.rvOptions, 2);
        // The gradient list has its own locked row 3. The "is_removed_3" preference is checked
        // once, after both row-3 unlocks.
        FromEditor.watchToUnlock(screen.binding.rvDegrade, 3, () -> screen.degradeItems.get(3).isAd);
        assertTrue(screen.prefs.getBoolean("is_removed_3", false));
    }
}
