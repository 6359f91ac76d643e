package com.king.desy.xolo.Sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Main.View.PhotoEditorView;
import com.king.desy.xolo.ProAds.ProActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.callbacks.ActivityCallback;
import app.editor.core.DispatchListener;
import app.photo.edit.ActivityCallbacks;
import app.startup.AppConfig;
import app.startup.AssetReader;
import sticker.FrameDrawable;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    StickerActivity screen;

    @Before
    public void openFromTheEditor() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        AppConfig.bitmapE = photo;
        screen = Robolectric.buildActivity(StickerActivity.class).setup().get();
    }

    static MotionEvent touch(int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        return MotionEvent.obtain(time, time, action, x, y, 0);
    }

    FrameDrawable pickSticker() throws InterruptedException {
        screen.binding.addStickerButton.performClick();
        assertEquals(3, screen.binding.categoryList.getAdapter().getItemCount());
        assertEquals(4, screen.binding.stickerList.getAdapter().getItemCount());
        new ActivityCallbacks(screen, 0).onItemSelected(0, AssetReader.concat("stickers/", "image/", "s1_1.png"));
        PhotoEditorView view = screen.binding.stickerView;
        for (int i = 0; i < 250 && view.getStickers().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, view.getStickers().size());
        assertEquals(View.GONE, screen.binding.stickerListLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.editControls.getVisibility());
        return view.getStickers().get(0);
    }

    @Test
    public void aPickedStickerIsPlacedMovedAndReturnedWithThePhoto() throws Exception {
        FrameDrawable sticker = pickSticker();
        PhotoEditorView view = screen.binding.stickerView;
        float[] before = new float[9];
        sticker.matrix.getValues(before);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 30, y + 10));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 30, y + 10));
        float[] after = new float[9];
        sticker.matrix.getValues(after);
        assertEquals(before[2] + 30, after[2], 0.5f);
        assertEquals(before[5] + 10, after[5], 0.5f);

        shadowOf(screen.binding.opacityBar).getOnSeekBarChangeListener().onProgressChanged(screen.binding.opacityBar, 100, true);
        assertEquals(100, sticker.getAlpha());

        screen.binding.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap result = AppConfig.bitmapE;
        assertEquals(Color.BLUE, result.getPixel(1, 1));
        assertNotEquals(Color.BLUE, result.getPixel((int) (x + 30), (int) (y + 10)));
    }

    @Test
    public void theCornerIconsFlipAndDeleteTheSticker() throws Exception {
        FrameDrawable sticker = pickSticker();
        PhotoEditorView view = screen.binding.stickerView;
        float[] corners = {0, 0, sticker.getWidth(), 0};
        sticker.matrix.mapPoints(corners);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, corners[2], corners[3]));
        float[] values = new float[9];
        sticker.matrix.getValues(values);
        assertTrue("flipped", values[0] < 0);
        // the delete icon sits on the sticker's own top-left corner, wherever the flip put it
        sticker.matrix.mapPoints(corners, new float[]{0, 0, sticker.getWidth(), 0});
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, corners[0], corners[1]));
        assertTrue(view.getStickers().isEmpty());
        assertEquals(View.GONE, screen.binding.editControls.getVisibility());
    }

    @Test
    public void lockedCategoriesAskForProOrAnAdAndStayUnlocked() {
        new DispatchListener(screen, 0).onItemSelected(2, AssetReader.concat("stIcon/", "image/", "cat_3.png"));
        assertEquals(ProActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        assertTrue(screen.categories.get(1).items.get(1).isAd);
        new ActivityCallback(screen, 16).onItemRemoved(1);
        assertFalse(screen.categories.get(1).items.get(1).isAd);
        assertTrue(screen.prefs.getBoolean("is_removed_1", false));

        new DispatchListener(screen, 0).onItemSelected(1, AssetReader.concat("stIcon/", "image/", "cat_2.png"));
        assertEquals(4, screen.binding.stickerList.getAdapter().getItemCount());
    }
}
