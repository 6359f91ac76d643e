/*
 * Tests the paint tool, opened from position 9 of the editor's list over a blue 200 x 100 photo.
 * Setup picks brush 0 and colour 3 for every test. stroke drags across the photo view at a height
 * given out of 100, and done hands the editor's resulting picture back through ToolFlow. The tests
 * check the colour and width that are painted in, the undo and redo history, and that the eraser
 * removes strokes but not the photo.
 */
package com.king.desy.xolo.Paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.king.desy.xolo.Main.ToolFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {
    /**
     * The colour the tests expect wherever a stroke is painted with colour 3.
     */
    static final int RED = Color.parseColor("#F44336");
    ToolFlow flow;
    PaintActivity screen;

    @Before
    public void openFromTheEditor() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        flow = new ToolFlow(photo);
        screen = flow.open(9, PaintActivity.class);
        ToolFlow.click(screen.binding.brushRecycler, 0);
        ToolFlow.click(screen.binding.colorRecycler, 3);
    }

    /** A stroke across the photo at height y of 100. */
    void stroke(int y) {
        View view = screen.binding.photoEditorView;
        float at = view.getHeight() * y / 100f;
        ToolFlow.drag(view, 5, at, view.getWidth() - 5, at);
    }

    Bitmap done() {
        screen.binding.doneButton.performClick();
        return flow.back(screen);
    }

    @Test
    public void aStrokeInTheChosenColourAndSizeIsPaintedIntoThePhoto() {
        assertEquals(View.VISIBLE, screen.binding.colorPanel.getVisibility());
        // Size 60 makes the stroke reach (100, 62), 12 px below the line at 50, while (100, 2)
        // keeps the photo's blue.
        screen.binding.sizeSeekBar.setProgress(60);
        stroke(50);
        Bitmap result = done();
        assertEquals(200, result.getWidth());
        assertEquals(RED, result.getPixel(100, 50));
        // wider than the default brush, within the chosen one
        assertEquals(RED, result.getPixel(100, 62));
        assertEquals(Color.BLUE, result.getPixel(100, 2));
    }

    @Test
    public void undoTakesBackTheLastStrokeRedoBringsItBackAndANewStrokeEndsRedo() {
        stroke(20);
        stroke(80);
        screen.binding.undoButton.performClick();
        screen.binding.redoButton.performClick();
        // Two strokes, then undo and redo, leave both strokes in drawnStrokes.
        assertEquals(2, screen.binding.drawView.drawnStrokes.size());
        // This undo drops the stroke at 80; drawing the stroke at 50 then empties redoStrokes, so
        // the redo after it changes nothing.
        screen.binding.undoButton.performClick();
        stroke(50);
        screen.binding.redoButton.performClick();
        assertTrue(screen.binding.drawView.redoStrokes.isEmpty());
        Bitmap result = done();
        assertEquals(RED, result.getPixel(100, 20));
        assertEquals(RED, result.getPixel(100, 50));
        // The result has red at 20 and 50, while 80 shows the blue photo because that stroke was
        // undone.
        assertEquals(Color.BLUE, result.getPixel(100, 80));
    }

    @Test
    public void theEraserClearsStrokesNotThePhoto() {
        stroke(50);
        screen.binding.eraserButton.performClick();
        assertEquals(View.VISIBLE, screen.binding.eraserOptions.getVisibility());
        // Erasing along the same line removes the stroke, and the photo's blue shows again at
        // (100, 50).
        stroke(50);
        assertEquals(Color.BLUE, done().getPixel(100, 50));
    }
}
