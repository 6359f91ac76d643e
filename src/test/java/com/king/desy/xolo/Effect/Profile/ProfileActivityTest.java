/*
 * Opens ProfileActivity from the editor and checks that the photo sits inside a ring frame: the
 * ring's colour near the left of the centred square, the photo's red at its centre. Another frame
 * recolours the ring. The second tool swaps the option panels, and its zoom bar enlarges the photo
 * behind the ring. Locked frames unlock through a video or Pro.
 */
package com.king.desy.xolo.Effect.Profile;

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
public class ProfileActivityTest {
    static final int F1 = Color.rgb(253, 216, 53);
    FromEditor flow;
    ProfileActivity screen;
    View preview;
    int x, y, ring;

    @Before
    public void openFromTheEditor() {
        flow = new FromEditor();
        // 13 is ProfileActivity's position in the editor's effects list.
        screen = flow.open(13, ProfileActivity.class);
        preview = screen.binding.editorLayout;
        // Positions are read only after the frame image is set, so the ring is in place when tests
        // use them.
        FromEditor.await(() -> screen.binding.frameImage.getDrawable() != null, 5000);
        x = preview.getWidth() / 2;
        y = preview.getHeight() / 2;
        int side = Math.min(x, y) * 2;
        // ring lies 1/32 of the square's side inside its left edge, a point on the frame's band;
        // with a 120x120 preview, side = 120 and ring = 60 - 60 + 3 = 3.
        ring = x - side / 2 + side / 32;
    }

    @Test
    public void thePhotoSitsInTheRingAndDoneHandsItBack() {
        assertEquals(F1, FromEditor.pixel(preview, ring, y));
        assertEquals(Color.RED, FromEditor.pixel(preview, x, y));
        FromEditor.tap(screen.binding.frameList, 1);
        FromEditor.await(() -> FromEditor.pixel(preview, ring, y) == Color.rgb(109, 76, 65), 5000);
        screen.binding.done.performClick();
        Bitmap result = flow.handBack(screen);
        assertEquals(Color.rgb(109, 76, 65), result.getPixel(ring, y));
        assertEquals(Color.RED, result.getPixel(x, y));
    }

    @Test
    public void theZoomPanelEnlargesThePhotoInsideTheRing() {
        FromEditor.tap(screen.binding.toolList, 1);
        assertEquals(View.VISIBLE, screen.binding.secondOptionLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.firstOptionLayout.getVisibility());
        // Halfway between the centre and the right edge, the unzoomed photo shows blue.
        assertEquals(Color.BLUE, FromEditor.pixel(preview, x + x / 2, y));
        FromEditor.slide(screen.binding.zoomBar, 100);
        // At full zoom the photo's red centre spreads over that point while the ring keeps its
        // colour, so the frame stays drawn above the photo.
        assertEquals(Color.RED, FromEditor.pixel(preview, x + x / 2, y));
        assertEquals(F1, FromEditor.pixel(preview, ring, y));
        // Tool 0 brings back the first option panel.
        FromEditor.tap(screen.binding.toolList, 0);
        assertEquals(View.VISIBLE, screen.binding.firstOptionLayout.getVisibility());
    }

    @Test
    public void lockedRingsAskForProOrAVideo() {
        FromEditor.watchToUnlock(screen.binding.frameList, 3, () -> screen.categories.get(0).items.get(3).isAd);
        // The watched item's unlock is kept in preferences under "is_removed_3".
        assertTrue(screen.prefs.getBoolean("is_removed_3", false));
        FromEditor.tap(screen.binding.frameList, 3);
        FromEditor.await(() -> FromEditor.pixel(preview, ring, y) == Color.rgb(216, 27, 96), 5000);
        assertEquals(Color.rgb(216, 27, 96), FromEditor.pixel(preview, ring, y));
        FromEditor.proUnlocksWhenBought(screen, screen.binding.frameList, 2, () -> screen.categories.get(0).items.get(2).isPro);
    }
}
