/*
 * Drives the cut-out eraser end to end under Robolectric. The setup opens the drip effect from the
 * editor, presses its erase button and builds the eraser from the intent that button started. Each
 * test then brushes with synthetic touches and reads back the bitmap the drip screen receives.
 * Picture points are given on a 120 by 80 grid and mapped to screen pixels through the view's
 * current draw matrix, so strokes hit the same spot even after the picture is moved or zoomed.
 * done closes the eraser, so it comes last in a test.
 */
package com.king.desy.xolo.Cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Main.ToolFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.ui.EraserView;

@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {
    /**
     * Set once per test by the setup. The helpers use started to deliver the eraser's result back
     * to drip.
     */
    DripActivity drip;
    ShadowActivity.IntentForResult started;
    EraseActivity erase;
    EraserView view;

    /** From the editor's drip effect, whose erase button opens this screen on its cut-out. */
    @Before
    public void openFromTheDripEffect() {
        ToolFlow flow = new ToolFlow(ToolFlow.photo());
        // Tool 4 and then sub-tool 0 of the editor start the drip screen, which is built from the
        // intent the editor started.
        ToolFlow.click(flow.editor.binding.toolsList, 4);
        ToolFlow.click(flow.editor.binding.subToolsList, 0);
        drip = Robolectric.buildActivity(DripActivity.class, shadowOf(flow.editor).getNextStartedActivity()).setup().get();
        ToolFlow.idle();
        drip.binding.alphaImage.performClick();
        started = shadowOf(drip).getNextStartedActivityForResult();
        // Pins the request code under which the drip screen starts the eraser.
        assertEquals(1024, started.requestCode);
        erase = Robolectric.buildActivity(EraseActivity.class, started.intent).setup().get();
        ToolFlow.idle();
        view = erase.eraserView;
    }

    /** A finger that puts the brush, 100 dp above it, along the picture's row y. */
    void rub(float y) {
        // Converts grid units to bitmap pixels: a 240-pixel-wide bitmap gives 2, so grid x 45 is
        // bitmap x 90. values[0] and values[2] (scale and translation) then take it to screen x.
        float scale = view.bitmapWidth / 120f;
        float[] values = new float[9];
        view.drawMatrix.getValues(values);
        // offsetY moves the finger down so the brush, not the finger, lands on row y.
        float at = values[5] + y * scale * values[4] + view.offsetY;
        // A horizontal stroke from grid x 45 to 75, crossing the middle column 60 that alpha
        // samples.
        ToolFlow.drag(view, values[2] + 45 * scale * values[0], at, values[2] + 75 * scale * values[0], at);
    }

    Bitmap done() {
        erase.binding.doneImage.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
        // The result carries no data. The drip screen takes the bitmap from the static
        // DripActivity.sharedBitmap, which the next line checks it picked up.
        shadowOf(drip).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertSame(DripActivity.sharedBitmap, drip.pickedBitmap);
        return DripActivity.sharedBitmap;
    }

    /** The alpha at picture point (60, y). */
    static int alpha(Bitmap b, int y) {
        // Scales y from the 80-row grid to the bitmap's height, multiplying first so integer
        // division keeps precision: height 160 and y 40 give row 80.
        return Color.alpha(b.getPixel(b.getWidth() / 2, b.getHeight() * y / 80));
    }

    @Test
    public void erasingRefinesTheCutOutThatGoesBackToTheEffect() {
        // Rows 25 and 40 are far enough apart at this brush size that a stroke at 40 leaves row 25
        // red.
        erase.binding.brushBar.setProgress(10);
        rub(40);
        Bitmap result = done();
        assertEquals(0, alpha(result, 40));
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 2, result.getHeight() * 25 / 80));
        // Row 10 is already transparent in the cut-out the drip screen sent. The restore test
        // shows the photo there is white.
        assertEquals(0, alpha(result, 10));
    }

    @Test
    public void aTapErasesUnderTheBrush() {
        erase.binding.brushBar.setProgress(10);
        float scale = view.bitmapWidth / 120f;
        float[] values = new float[9];
        view.drawMatrix.getValues(values);
        // Same mapping as rub, at grid point (60, 40), for a press and release with no move
        // between them.
        float x = values[2] + 60 * scale * values[0], y = values[5] + 40 * scale * values[4] + view.offsetY;
        view.dispatchTouchEvent(ToolFlow.touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(ToolFlow.touch(MotionEvent.ACTION_UP, x, y));
        assertEquals(0, alpha(done(), 40));
    }

    @Test
    public void restoreBringsBackThePictureAndAMovedOrZoomedPictureIsBrushedWhereItIs() {
        // Restore mode brushes the photo back, so rubbing row 10 brings back its white pixels.
        erase.binding.restoreText.performClick();
        rub(10);
        erase.binding.zoomText.performClick();
        float[] values = new float[9];
        view.drawMatrix.getValues(values);
        float left = values[2];
        // In zoom mode, a one-finger drag of 30 pixels to the right moves the picture by 30
        // instead of brushing.
        ToolFlow.drag(view, 100, 100, 130, 140);
        view.drawMatrix.getValues(values);
        assertEquals(left + 30, values[2], 0.01);
        pinch(2);
        view.drawMatrix.getValues(values);
        assertEquals(2, values[0], 0.01);
        erase.binding.eraseText.performClick();
        // Back in erase mode, rub reads the changed matrix, so the stroke still lands on row 40 of
        // the moved, zoomed picture.
        rub(40);
        Bitmap result = done();
        assertEquals(Color.WHITE, result.getPixel(result.getWidth() / 2, result.getHeight() * 10 / 80));
        assertEquals(0, alpha(result, 40));
        assertEquals(255, alpha(result, 25));
    }

    /** Two fingers that spread to factor times their distance. */
    void pinch(float factor) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        view.dispatchTouchEvent(ToolFlow.touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The first pass puts the two fingers 50 apart (x 75 and 125). The second spreads them to
        // 50 times factor, e.g. 100 for factor 2, so their distance grows by factor.
        for (float spread : new float[]{50, 50 * factor}) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 100 - spread / 2;
            at[1].x = 100 + spread / 2;
            at[0].y = at[1].y = 100;
            // The 50 pass is the second finger going down, with pointer index 1 packed into the
            // action. The later pass is a move.
            int action = spread == 50 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        view.dispatchTouchEvent(ToolFlow.touch(MotionEvent.ACTION_UP, 100, 100));
    }

    @Test
    public void undoAndRedoStepThroughStrokesAndANewStrokeDropsTheUndoneOnes() {
        // An alpha of 0.4 marks undo as unavailable before any stroke.
        assertEquals(0.4f, erase.binding.undoImage.getAlpha(), 0.01);
        rub(25);
        rub(55);
        // Undo drops the row 55 stroke and lights redo. Redo brings the stroke back and dims redo
        // again.
        erase.binding.undoImage.performClick();
        assertEquals(1.0f, erase.binding.redoImage.getAlpha(), 0.01);
        erase.binding.redoImage.performClick();
        assertEquals(0.4f, erase.binding.redoImage.getAlpha(), 0.01);
        erase.binding.undoImage.performClick();
        // The undo before this dropped row 55 again. This new stroke at row 40 clears the redo
        // list, and the next undo drops only this stroke, so only row 25 ends up erased.
        rub(40);
        erase.binding.undoImage.performClick();
        Bitmap result = done();
        assertEquals(0, alpha(result, 25));
        assertEquals(255, alpha(result, 40));
        assertEquals(255, alpha(result, 55));
    }
}
