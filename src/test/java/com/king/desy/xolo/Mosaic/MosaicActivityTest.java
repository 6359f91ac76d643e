/*
 * Tests the mosaic tool, opened from position 10 of the editor's list. A picked effect is
 * uncovered only where the brush has been dragged. shown draws canvasLayout before any change;
 * done presses the done button and takes the editor's picture back through ToolFlow. changed
 * compares a single row, scaled to a height out of 100, so each test can check that a stroke
 * touched its own row and left distant rows alone. Other tests cover undo and redo order, the
 * ad-unlocked sketch category, and pattern categories with a pro-only entry.
 */
package com.king.desy.xolo.Mosaic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.king.desy.xolo.Main.ToolFlow;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mosaic.MosaicItem;

@RunWith(RobolectricTestRunner.class)
public class MosaicActivityTest {
    ToolFlow flow;
    MosaicActivity screen;

    /** A black and white checkerboard of 4 px squares: every mosaic of it looks different. */
    void open() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 200; x++) {
                // (x / 4 + y / 4) % 2 alternates every 4 px: x 0 to 3 is black and x 4 to 7 is
                // white on row 0, then the pattern flips on row 4.
                photo.setPixel(x, y, (x / 4 + y / 4) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        open(photo);
    }

    void open(Bitmap photo) {
        flow = new ToolFlow(photo);
        screen = flow.open(10, MosaicActivity.class);
    }

    /** A stroke across the photo at height y of 100. */
    void brush(int y) {
        View view = screen.binding.mosaicView;
        // Heights are given out of 100, so y = 50 on a 100 px view gives 50; float division keeps
        // fractional positions.
        float at = view.getHeight() * y / 100f;
        // The stroke runs from 5 px inside the left edge to 5 px inside the right.
        ToolFlow.drag(view, 5, at, view.getWidth() - 5, at);
    }

    Bitmap shown() {
        View canvas = screen.binding.canvasLayout;
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    Bitmap done() {
        screen.binding.doneButton.performClick();
        return flow.back(screen);
    }

    /** Whether the row at height y of 100 differs between the two pictures. */
    static boolean changed(Bitmap before, Bitmap after, int y) {
        // before gives the scale and the bounds, so after must be at least as wide and as tall as
        // before; y = 50 on a 100 px picture checks row 50.
        int row = before.getHeight() * y / 100;
        for (int x = 0; x < before.getWidth(); x++) {
            if (before.getPixel(x, row) != after.getPixel(x, row)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theBrushUncoversTheChosenMosaicOnlyUnderTheStroke() {
        open();
        Bitmap before = shown();
        screen.binding.effectButton.performClick();
        // Category 1 sets the item type to 2; onBackPressed then closes the list so the brush
        // controls can be used.
        ToolFlow.click(screen.binding.categoryList, 1);
        assertEquals(2, screen.binding.mosaicView.mosaicItem.type);
        screen.onBackPressed();
        screen.binding.brushButton.performClick();
        // Size 20 keeps a stroke at 50 well clear of rows 10 and 90, which the test expects to
        // stay unchanged.
        screen.binding.brushSizeBar.setProgress(20);
        brush(50);
        Bitmap result = done();
        assertEquals(before.getWidth(), result.getWidth());
        assertTrue(changed(before, result, 50));
        assertFalse(changed(before, result, 10));
        assertFalse(changed(before, result, 90));
    }

    @Test
    public void undoTakesBackAPathAndRedoBringsItBackUntilANewPath() {
        open();
        Bitmap before = shown();
        brush(20);
        brush(80);
        // Undo removes the stroke at 80, redo restores it, and the second undo removes it again,
        // leaving only the stroke at 20.
        screen.binding.undoButton.performClick();
        screen.binding.redoButton.performClick();
        screen.binding.undoButton.performClick();
        Bitmap undone = shown();
        assertTrue(changed(before, undone, 20));
        assertFalse(changed(before, undone, 80));
        brush(50);
        // The new stroke at 50 has emptied the redo history, so this redo does not bring back the
        // stroke at 80.
        screen.binding.redoButton.performClick();
        Bitmap result = done();
        assertTrue(changed(before, result, 50));
        assertFalse(changed(before, result, 80));
    }

    @Test
    public void theSketchOnceUnlockedDrawsAShapesOutlineOnWhite() {
        // a grey square on white, large enough for its middle to be flat to the blur
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // Rows and columns 30 to 269 are grey, with a 30 px white margin.
        for (int y = 30; y < 270; y++) {
            for (int x = 30; x < 270; x++) {
                photo.setPixel(x, y, Color.rgb(100, 100, 100));
            }
        }
        open(photo);
        screen.binding.effectButton.performClick();
        ToolFlow.click(screen.binding.categoryList, 2);
        // The first click on the locked category 2 gives type 1 and opens a dialog; pressing its
        // watch button stores is_removed_2.
        assertEquals(1, screen.binding.mosaicView.mosaicItem.type);
        ShadowDialog.getLatestDialog().findViewById(R.id.watch).performClick();
        ToolFlow.idle();
        assertTrue(screen.prefs.getBoolean("is_removed_2", false));
        // Once unlocked, the same click gives type 2 and fills resultBitmap with the sketch.
        ToolFlow.click(screen.binding.categoryList, 2);
        assertEquals(2, screen.binding.mosaicView.mosaicItem.type);
        Bitmap sketch = screen.resultBitmap;
        // Both the flat middle of the square and the white margin come out near white (red above
        // 240).
        assertTrue(Color.red(sketch.getPixel(150, 150)) > 240);
        assertTrue(Color.red(sketch.getPixel(5, 5)) > 240);
        // just inside the square's edge the pencil line is dark
        assertTrue(Color.red(sketch.getPixel(32, 150)) < 180);
        // Equal red and blue in the line pixel shows it is grey.
        assertEquals(Color.red(sketch.getPixel(32, 150)), Color.blue(sketch.getPixel(32, 150)));
    }

    @Test
    public void aPatternCategoryListsItsPatternsAndAProOneAsksForPro() {
        open();
        screen.binding.effectButton.performClick();
        ToolFlow.click(screen.binding.categoryList, 3);
        // Category 3 opens detailList, and its first entry, dot_red.png, becomes the current item.
        assertEquals(View.VISIBLE, screen.binding.detailList.getVisibility());
        MosaicItem item = screen.binding.mosaicView.mosaicItem;
        assertEquals(3, item.type);
        assertEquals("dot_red.png", item.fileName);
        ToolFlow.click(screen.binding.detailList, 1);
        assertEquals("dot_blue.png", screen.binding.mosaicView.mosaicItem.fileName);
        Bitmap before = shown();
        brush(50);
        assertTrue(changed(before, shown(), 50));
        // The pattern is uncovered only along the row that was brushed.
        assertFalse(changed(before, shown(), 10));
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.binding.categoryList.getVisibility());
        // Category 4 starts ProActivity instead of changing the mosaic.
        ToolFlow.click(screen.binding.categoryList, 4);
        assertEquals(ProActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
