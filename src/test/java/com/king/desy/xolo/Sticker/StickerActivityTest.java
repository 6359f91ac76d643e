/*
 * Tests the sticker tool, opened from position 7 of the editor's list over a blue photo.
 * pickSticker opens the sticker list, picks the first sticker and waits for it to load into
 * stickerView. map sends points from the sticker's own coordinates through its matrix to view
 * coordinates, so the tests can aim touches at its centre and corner icons and measure the move,
 * scale and turn that follow. Other tests cover flip and delete through the corner icons and the
 * locked categories, which ask for pro or an ad.
 */
package com.king.desy.xolo.Sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Main.ToolFlow;
import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sticker.FrameDrawable;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    ToolFlow flow;
    StickerActivity screen;

    @Before
    public void openFromTheEditor() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        flow = new ToolFlow(photo);
        screen = flow.open(7, StickerActivity.class);
    }

    FrameDrawable pickSticker() throws Exception {
        screen.binding.addStickerButton.performClick();
        // Opening the list shows 3 categories and, in the first, 4 stickers.
        assertEquals(3, screen.binding.categoryList.getAdapter().getItemCount());
        assertEquals(4, screen.binding.stickerList.getAdapter().getItemCount());
        ToolFlow.click(screen.binding.stickerList, 0);
        PhotoEditorView view = screen.binding.stickerView;
        // The sticker arrives after background loading, so the test waits until stickerView holds
        // it.
        ToolFlow.waitFor(() -> !view.getStickers().isEmpty());
        assertEquals(View.GONE, screen.binding.stickerListLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.editControls.getVisibility());
        return view.getStickers().get(0);
    }

    static float[] map(FrameDrawable sticker, float... points) {
        // The points are mapped in place and the same array is returned, read as x, y pairs.
        sticker.matrix.mapPoints(points);
        return points;
    }

    @Test
    public void aPickedStickerIsMovedScaledTurnedAndReturnedWithThePhoto() throws Exception {
        FrameDrawable sticker = pickSticker();
        PhotoEditorView view = screen.binding.stickerView;
        float[] centre = map(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        // A drag from the centre by (30, 10) must move the centre by the same amount, to within
        // 0.5 px.
        ToolFlow.drag(view, centre[0], centre[1], centre[0] + 30, centre[1] + 10);
        float[] moved = map(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        assertEquals(centre[0] + 30, moved[0], 0.5f);
        assertEquals(centre[1] + 10, moved[1], 0.5f);

        // the bottom-right icon, dragged a quarter turn round the centre to twice the distance
        float[] corner = map(sticker, sticker.getWidth(), sticker.getHeight());
        float dx = corner[0] - moved[0], dy = corner[1] - moved[1];
        float[] before = map(sticker, 0, 0, 1, 0);
        // (-dy, dx) is the centre-to-corner vector turned a quarter turn, and doubling it doubles
        // the distance; for dx = 40, dy = 30 the finger ends at centre plus (-60, 80).
        ToolFlow.drag(view, corner[0], corner[1], moved[0] - 2 * dy, moved[1] + 2 * dx);
        float[] after = map(sticker, 0, 0, 1, 0);
        // Mapping (0, 0) and (1, 0) gives the length and direction of the sticker's unit x axis.
        // After the drag that length must be twice the old one and point at 90 degrees.
        float oldLength = (float) Math.hypot(before[2] - before[0], before[3] - before[1]);
        assertEquals(2 * oldLength, Math.hypot(after[2] - after[0], after[3] - after[1]), 0.01);
        assertEquals(90, Math.toDegrees(Math.atan2(after[3] - after[1], after[2] - after[0])), 0.5);

        // The listener is called directly with 100 and fromUser true, as a drag of the bar would
        // report.
        shadowOf(screen.binding.opacityBar).getOnSeekBarChangeListener().onProgressChanged(screen.binding.opacityBar, 100, true);
        assertEquals(100, sticker.getAlpha());

        screen.binding.doneButton.performClick();
        Bitmap result = flow.back(screen);
        assertEquals(Color.BLUE, result.getPixel(1, 1));
        // (1, 1) stays blue, but the sticker covers the point its centre moved to.
        assertNotEquals(Color.BLUE, result.getPixel((int) moved[0], (int) moved[1]));
    }

    @Test
    public void theCornerIconsFlipAndDeleteTheSticker() throws Exception {
        FrameDrawable sticker = pickSticker();
        PhotoEditorView view = screen.binding.stickerView;
        float[] corners = map(sticker, 0, 0, sticker.getWidth(), 0);
        // A tap on the top-right corner, mapped (width, 0), flips the sticker: the matrix's first
        // value, its x scale, turns negative.
        view.dispatchTouchEvent(ToolFlow.touch(MotionEvent.ACTION_DOWN, corners[2], corners[3]));
        float[] values = new float[9];
        sticker.matrix.getValues(values);
        assertTrue("flipped", values[0] < 0);
        // the delete icon sits on the sticker's own top-left corner, wherever the flip put it
        corners = map(sticker, 0, 0);
        view.dispatchTouchEvent(ToolFlow.touch(MotionEvent.ACTION_DOWN, corners[0], corners[1]));
        assertTrue(view.getStickers().isEmpty());
        // Deleting the only sticker also hides the edit controls.
        assertEquals(View.GONE, screen.binding.editControls.getVisibility());
    }

    @Test
    public void lockedCategoriesAskForProOrAWatchedAdThatKeepsThemOpen() throws Exception {
        screen.binding.addStickerButton.performClick();
        ToolFlow.click(screen.binding.categoryList, 2);
        // Category 2 starts ProActivity.
        assertEquals(ProActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        ToolFlow.click(screen.binding.categoryList, 1);
        // Watching the ad for category 1 clears isAd on categories.get(0).items.get(1) and stores
        // is_removed_1.
        ShadowDialog.getLatestDialog().findViewById(R.id.watch).performClick();
        ToolFlow.waitFor(() -> !screen.categories.get(0).items.get(1).isAd);
        assertTrue(screen.prefs.getBoolean("is_removed_1", false));

        ToolFlow.click(screen.binding.categoryList, 1);
        // Once unlocked, category 1 lists its stickers, starting with s2_1.png.
        assertEquals("s2_1.png", ((StickerAdapter) screen.binding.stickerList.getAdapter()).stickers.get(0));
        // and on the next visit
        screen.finish();
        assertFalse(flow.open(7, StickerActivity.class).categories.get(0).items.get(1).isAd);
    }
}
