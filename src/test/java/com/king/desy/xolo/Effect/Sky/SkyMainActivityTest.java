/*
 * Opens SkyMainActivity from the editor and checks that the cut-out person stands in front of a
 * sky: the photo's red at the preview centre, the sky's colour at its corner. Picking another sky
 * changes both the corner and the tapped cell's thumbnail, and Done hands back a bitmap of the
 * photo's size. The second tool swaps the sky list for an adjust panel whose brightness bar dims
 * the sky. The erase round trip is also checked, and locked skies unlock through a video or Pro.
 */
package com.king.desy.xolo.Effect.Sky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.king.desy.xolo.Effect.FromEditor;
import com.king.desy.xolo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkyMainActivityTest {
    /**
     * DAY is the first sky's colour, GREEN the second's.
     */
    static final int DAY = Color.rgb(30, 136, 229), GREEN = Color.rgb(67, 160, 71);
    FromEditor flow;
    SkyMainActivity screen;
    View preview;
    int x, y;

    @Before
    public void openFromTheEditor() {
        flow = new FromEditor();
        // 4 is SkyMainActivity's position in the editor's effects list; previewLayout, not
        // editorLayout, is the view read here.
        screen = flow.open(4, SkyMainActivity.class);
        preview = screen.binding.previewLayout;
        FromEditor.await(() -> screen.foregroundBitmap != null && screen.binding.skyImage.getDrawable() != null, 5000);
        x = preview.getWidth() / 2;
        y = preview.getHeight() / 2;
    }

    @Test
    public void thePersonStandsBeforeThePickedSkyAndDoneHandsItBack() {
        assertEquals(Color.RED, FromEditor.pixel(preview, x, y));
        assertEquals(DAY, FromEditor.pixel(preview, 2, 2));
        FromEditor.tap(screen.binding.skyList, 1);
        FromEditor.await(() -> FromEditor.pixel(preview, 2, 2) == GREEN, 5000);
        // the tapped cell's thumbnail is the sky it loads
        View thumb = screen.binding.skyList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img);
        // The thumbnail may load later than the sky itself, so it is awaited separately.
        FromEditor.await(() -> FromEditor.pixel(thumb, thumb.getWidth() / 2, thumb.getHeight() / 2) == GREEN, 5000);
        assertEquals(GREEN, FromEditor.pixel(thumb, thumb.getWidth() / 2, thumb.getHeight() / 2));
        screen.binding.done.performClick();
        Bitmap result = flow.handBack(screen);
        assertEquals(120, result.getWidth()); // the photo's own size
        assertEquals(120, result.getHeight());
        assertEquals(Color.RED, result.getPixel(x, y));
        assertEquals(GREEN, result.getPixel(2, 2));
    }

    @Test
    public void theAdjustPanelDimsTheSky() {
        FromEditor.tap(screen.binding.toolList, 1);
        assertEquals(View.VISIBLE, screen.binding.adjustPanel.getVisibility());
        assertEquals(View.GONE, screen.binding.skyList.getVisibility());
        FromEditor.slide(screen.binding.brightnessBar, 0);
        // At brightness 0 the corner's blue is expected near half of DAY's 229, that is 114 within
        // 2.
        assertEquals(229 / 2, Color.blue(FromEditor.pixel(preview, 2, 2)), 2);
        FromEditor.tap(screen.binding.toolList, 0);
        assertEquals(View.VISIBLE, screen.binding.skyList.getVisibility());
    }

    @Test
    public void theErasedCutOutComesBack() {
        FromEditor.eraseRoundTrip(screen, screen.binding.erase, 10);
        // After the round trip the centre shows the sky, while a point width/12 above it still
        // shows the person's red.
        assertEquals(DAY, FromEditor.pixel(preview, x, y));
        assertEquals(Color.RED, FromEditor.pixel(preview, x, y - preview.getWidth() / 12));
    }

    @Test
    public void lockedSkiesAskForProOrAVideo() {
        FromEditor.watchToUnlock(screen.binding.skyList, 3, () -> screen.categories.get(0).items.get(3).isAd);
        // Watching the ad for item 3 clears isAd and records "is_removed_3" in preferences.
        assertTrue(screen.prefs.getBoolean("is_removed_3", false));
        FromEditor.tap(screen.binding.skyList, 3);
        FromEditor.await(() -> FromEditor.pixel(preview, 2, 2) == Color.rgb(142, 36, 170), 5000);
        assertEquals(Color.rgb(142, 36, 170), FromEditor.pixel(preview, 2, 2));
        FromEditor.proUnlocksWhenBought(screen, screen.binding.skyList, 2, () -> screen.categories.get(0).items.get(2).isPro);
    }
}
