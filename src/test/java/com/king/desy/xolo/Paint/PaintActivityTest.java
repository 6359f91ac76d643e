package com.king.desy.xolo.Paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Mosaic.Model.BrushDrawingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.clicks.ActivityCallbacks;
import app.startup.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {
    PaintActivity screen;

    @Before
    public void openFromTheEditor() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        AppConfig.bitmapE = photo;
        screen = Robolectric.buildActivity(PaintActivity.class).setup().get();
    }

    void stroke() {
        View view = screen.binding.photoEditorView;
        int y = view.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.getWidth() - 5, y, 0));
    }


    @Test
    public void aStrokeInAChosenColourIsPaintedIntoThePhotoOnDone() {
        new ActivityCallbacks(screen, 9).onItemSelected(0);
        assertEquals(View.VISIBLE, screen.binding.colorPanel.getVisibility());
        screen.onColorPicked(Color.RED);
        stroke();
        screen.binding.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap result = AppConfig.bitmapE;
        assertEquals(200, result.getWidth());
        assertEquals(Color.RED, result.getPixel(100, 50));
        assertEquals(Color.BLUE, result.getPixel(100, 2));
    }

    @Test
    public void undoAndRedoTakeBackAndBringBackAStroke() {
        BrushDrawingView brush = screen.binding.drawView;
        stroke();
        screen.binding.undoButton.performClick();
        assertTrue(brush.drawnStrokes.isEmpty());
        assertEquals(1, brush.redoStrokes.size());
        screen.binding.redoButton.performClick();
        assertEquals(1, brush.drawnStrokes.size());
        assertTrue(brush.redoStrokes.isEmpty());
    }

    @Test
    public void theEraserClearsStrokesNotThePhoto() {
        screen.onColorPicked(Color.RED);
        stroke();
        screen.binding.eraserButton.performClick();
        assertTrue(screen.binding.drawView.eraseMode);
        assertEquals(View.VISIBLE, screen.binding.eraserOptions.getVisibility());
        stroke();
        screen.binding.doneButton.performClick();
        assertEquals(Color.BLUE, AppConfig.bitmapE.getPixel(100, 50));
        assertFalse(screen.binding.drawView.drawnStrokes.isEmpty());
    }
}
