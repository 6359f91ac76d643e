/*
 * Opens PortraitActivity from the editor and checks that the person from the photo is painted over
 * an art background. The art's colour shows at the preview's left edge and the photo's red at its
 * centre. Tapping another art replaces the edge colour, the action button hands back a bitmap of
 * the art's size, and locked arts unlock through a video or Pro.
 */
package com.king.desy.xolo.Effect.Portrait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.king.desy.xolo.Effect.FromEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortraitActivityTest {
    static final int ART1 = Color.rgb(244, 81, 30);
    FromEditor flow;
    PortraitActivity screen;
    View preview;
    int x, y;

    @Before
    public void openFromTheEditor() {
        flow = new FromEditor();
        // 12 is PortraitActivity's position in the editor's effects list.
        screen = flow.open(12, PortraitActivity.class);
        preview = screen.binding.editorLayout;
        x = preview.getWidth() / 2;
        y = preview.getHeight() / 2;
        // The setup waits for the edge pixel, not just for a bitmap, so the first art has actually
        // been drawn before any test reads the preview.
        FromEditor.await(() -> FromEditor.pixel(preview, 2, y) == ART1, 5000);
    }

    @Test
    public void thePersonIsPaintedIntoTheArtAndDoneHandsItBack() {
        assertEquals(ART1, FromEditor.pixel(preview, 2, y));
        assertEquals(Color.RED, FromEditor.pixel(preview, x, y));
        FromEditor.tap(screen.binding.artList, 1);
        // The new art's colour may appear after the tap returns, hence the wait before the action
        // button.
        FromEditor.await(() -> FromEditor.pixel(preview, 2, y) == Color.rgb(229, 57, 53), 5000);
        screen.binding.actionButton.performClick();
        Bitmap result = flow.handBack(screen);
        assertEquals(96, result.getWidth()); // the art's size
        assertEquals(96, result.getHeight());
        assertEquals(Color.rgb(229, 57, 53), result.getPixel(2, y));
        assertEquals(Color.RED, result.getPixel(x, y));
    }

    @Test
    public void lockedArtAsksForProOrAVideo() {
        FromEditor.watchToUnlock(screen.binding.artList, 3, () -> screen.groups.get(0).items.get(3).isAd);
        // Watching the ad for item 3 records the unlock in preferences under "is_removed_3".
        assertTrue(screen.prefs.getBoolean("is_removed_3", false));
        FromEditor.tap(screen.binding.artList, 3);
        FromEditor.await(() -> FromEditor.pixel(preview, 2, y) == Color.rgb(67, 160, 71), 5000);
        assertEquals(Color.rgb(67, 160, 71), FromEditor.pixel(preview, 2, y));
        FromEditor.proUnlocksWhenBought(screen, screen.binding.artList, 2, () -> screen.groups.get(0).items.get(2).isPro);
    }
}
