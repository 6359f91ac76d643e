/*
 * Checks the frame effect screen, opened from the editor's effects menu at entry 11, by sampling
 * pixels of the drawn preview. Setup waits up to 5 seconds for the frame picture to load, then
 * records the preview's middle point. Picking a frame row changes the colour at corner (2, 2)
 * while the middle still shows the red person. Done returns a 120-pixel picture to the editor.
 * Locked rows unlock by watching a video or by buying Pro.
 */
package com.king.desy.xolo.Effect.Frame;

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
public class FrameActivityTest {
    FromEditor flow;
    FrameActivity screen;
    View preview;
    int x, y;

    @Before
    public void openFromTheEditor() {
        flow = new FromEditor();
        screen = flow.open(11, FrameActivity.class);
        preview = screen.binding.editorLayout;
        // The frame picture arrives asynchronously, so without this wait the first pixel reads
        // would see no frame at all.
        FromEditor.await(() -> screen.binding.frameImage.getDrawable() != null, 5000);
        // These middle coordinates are also read from the returned 120 by 120 bitmap, so they must
        // land inside its red square, which spans 40 to 79 on both axes.
        x = preview.getWidth() / 2;
        y = preview.getHeight() / 2;
    }

    @Test
    public void thePhotoSitsInThePickedFrameAndDoneHandsItBack() {
        assertEquals(Color.rgb(57, 73, 171), FromEditor.pixel(preview, 2, 2));
        assertEquals(Color.RED, FromEditor.pixel(preview, x, y));
        FromEditor.tap(screen.binding.frameList, 1);
        // A new frame loads asynchronously, so the test polls the corner until it turns to row 1's
        // colour.
        FromEditor.await(() -> FromEditor.pixel(preview, 2, 2) == Color.rgb(216, 27, 96), 5000);
        screen.binding.done.performClick();
        Bitmap result = flow.handBack(screen);
        assertEquals(120, result.getWidth()); // the photo's own size
        assertEquals(120, result.getHeight());
        assertEquals(Color.rgb(216, 27, 96), result.getPixel(2, 2));
        assertEquals(Color.RED, result.getPixel(x, y));
    }

    @Test
    public void lockedFramesAskForProOrAVideo() {
        // Row 3 is the video-locked item, and watching unlocks it; the preference checked next
        // records that unlock under the row's position.
        FromEditor.watchToUnlock(screen.binding.frameList, 3, () -> screen.categories.get(0).items.get(3).isAd);
        assertTrue(screen.preferences.getBoolean("is_removed_3", false));
        FromEditor.tap(screen.binding.frameList, 3);
        FromEditor.await(() -> FromEditor.pixel(preview, 2, 2) == Color.rgb(244, 81, 30), 5000);
        assertEquals(Color.rgb(244, 81, 30), FromEditor.pixel(preview, 2, 2));
        // Row 2 is the Pro-locked item: it stays locked on a cancelled purchase and is freed on
        // RESULT_OK.
        FromEditor.proUnlocksWhenBought(screen, screen.binding.frameList, 2, () -> screen.categories.get(0).items.get(2).isPro);
    }
}
