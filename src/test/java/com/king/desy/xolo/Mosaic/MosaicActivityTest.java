package com.king.desy.xolo.Mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Mosaic.Model.MosaicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.blur.EditorActionHandler;
import app.photo.edit.ActivityCallbacks;
import app.startup.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MosaicActivityTest {
    static final int GREY = Color.rgb(128, 128, 128);
    MosaicActivity screen;

    @Before
    public void openFromTheEditor() {
        // the pencil sketch turns a flat mid grey almost white
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREY);
        AppConfig.bitmapE = photo;
        screen = Robolectric.buildActivity(MosaicActivity.class).setup().get();
    }

    void brush(float y) {
        MosaicView view = screen.binding.mosaicView;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth() - 5, y, 0));
    }

    Bitmap done() {
        screen.binding.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return AppConfig.bitmapE;
    }

    @Test
    public void theLockedSketchOnceUnlockedIsUncoveredOnlyWhereBrushed() {
        new ActivityCallbacks(screen, 10).onItemSelected(2, "sketch");
        assertEquals(1, screen.binding.mosaicView.mosaicItem.type);
        new EditorActionHandler(screen, 18).onItemRemoved(2);
        assertTrue(screen.prefs.getBoolean("is_removed_2", false));
        new ActivityCallbacks(screen, 10).onItemSelected(2, "sketch");
        assertEquals(2, screen.binding.mosaicView.mosaicItem.type);
        brush(screen.binding.mosaicView.getHeight() / 2f);
        Bitmap result = done();
        int w = result.getWidth(), h = result.getHeight();
        // the unbrushed top keeps the photo, the brushed middle shows the sketch
        assertEquals(GREY, result.getPixel(w / 4, 1));
        assertTrue(Color.red(result.getPixel(w / 4, h / 2)) > 200);
    }

    @Test
    public void undoAndRedoTakeBackAndBringBackAPath() {
        MosaicView view = screen.binding.mosaicView;
        brush(10);
        screen.binding.undoButton.performClick();
        assertTrue(view.drawnPaths.isEmpty());
        screen.binding.redoButton.performClick();
        assertEquals(1, view.drawnPaths.size());
        assertTrue(view.redoPaths.isEmpty());
    }

    @Test
    public void aPatternCategoryListsItsPatternsAndPaintsThePickedOne() {
        new ActivityCallbacks(screen, 10).onItemSelected(3, "dots");
        assertEquals(View.VISIBLE, screen.binding.detailList.getVisibility());
        assertEquals(2, screen.detailItems.size());
        assertEquals(3, screen.binding.mosaicView.mosaicItem.type);
        assertEquals("dot_red.png", screen.binding.mosaicView.mosaicItem.fileName);
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.binding.categoryList.getVisibility());
    }
}
