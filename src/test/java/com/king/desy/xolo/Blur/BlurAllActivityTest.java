/*
 * Exercises the full-picture blur screen, opened from the editor through ToolFlow, on its
 * DrawView. A striped 120×80 photo with a red square tells apart pixels an effect touched from
 * those it left alone. Helpers turn picture points into view touches via the view's fitMatrix,
 * draw horizontal strokes and compare resultBitmap row by row against sourceImage. The tests cover
 * the brush, a two-finger tap, restore and lasso modes, the per-tile effects and the
 * segmentation-driven auto mode.
 */
package com.king.desy.xolo.Blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.king.desy.xolo.Main.ToolFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import color.photo.blueview.DrawView;

@RunWith(RobolectricTestRunner.class)
public class BlurAllActivityTest {
    /**
     * First row of the red square; the square spans rows 20..59 and columns 40..79.
     */
    static final int RED_TOP = 20;
    ToolFlow flow;
    BlurAllActivity blur;
    DrawView view;

    /**
     * Fine grey stripes, too alike for the segmentation to tell apart but smoothed by any effect,
     * around a red square: the person.
     */
    @Before
    public void openFromTheEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 120; x++) {
                boolean person = x >= 40 && x < 80 && y >= RED_TOP && y < 60;
                // Odd and even columns alternate between two near greys, so any smoothing changes
                // almost every background pixel.
                photo.setPixel(x, y, person ? Color.RED : x % 2 == 0 ? Color.rgb(200, 200, 200) : Color.rgb(214, 214, 214));
            }
        }
        flow = new ToolFlow(photo);
        blur = flow.open(12, BlurAllActivity.class);
        view = blur.binding.blurView;
        // Setup waits until all ten effect tiles exist, since later tests click tiles by index
        // 1..9.
        ToolFlow.waitFor(() -> blur.binding.effectContainer.getChildCount() == 10);
    }

    /** A touch at picture point (x, y), as the finger gives it to the view. */
    MotionEvent at(int action, float x, float y) {
        float[] point = {x, y};
        // fitMatrix maps picture coordinates into view coordinates, so touches land on the
        // intended photo pixels whatever the scaling.
        view.fitMatrix.mapPoints(point);
        return ToolFlow.touch(action, point[0], point[1]);
    }

    /** A finger along the picture's row y. */
    void stroke(float y) {
        view.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, 0, y));
        // Moves every 10 px from x 10 to 120 cover the whole row width of 120, so the stroke
        // crosses both the background and the square's columns.
        for (int x = 10; x <= 120; x += 10) {
            view.dispatchTouchEvent(at(MotionEvent.ACTION_MOVE, x, y));
        }
        view.dispatchTouchEvent(at(MotionEvent.ACTION_UP, 120, y));
    }

    boolean rowChanged(int y) {
        for (int x = 0; x < 120; x++) {
            // A row counts as changed if any of its 120 pixels differs from the untouched source.
            if (view.resultBitmap.getPixel(x, y) != blur.sourceImage.getPixel(x, y)) {
                return true;
            }
        }
        return false;
    }

    boolean personKept() {
        for (int y = RED_TOP; y < 60; y++) {
            for (int x = 40; x < 80; x++) {
                if (view.resultBitmap.getPixel(x, y) != Color.RED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void aBrushStrokeBlursOnlyUnderItWithTheLoupeFollowing() {
        // Brush size 20 keeps a stroke along row 5 far from rows 40 and 75, which must stay
        // exactly as the source.
        blur.binding.sizeBar.setProgress(20);
        stroke(5);
        assertTrue(rowChanged(5));
        assertFalse(rowChanged(40));
        assertFalse(rowChanged(75));
        // The loupe must hold a picture after the stroke.
        assertNotNull(blur.binding.zoomPreview.getDrawable());
        blur.binding.done.performClick();
        Bitmap result = flow.back(blur);
        // The bitmap returned to the editor must match what the view shows pixel for pixel.
        assertTrue(result.sameAs(view.resultBitmap));
    }

    @Test
    public void aTwoFingerTapKeepsTheZoomAndTheBrushStillBlurs() {
        // Two pointers with ids 0 and 1, at (30,30) and (90,90), make a tap that neither pinches
        // nor moves.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] fingers = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        fingers[0].x = fingers[0].y = 30;
        fingers[1].x = fingers[1].y = 90;
        view.dispatchTouchEvent(ToolFlow.touch(MotionEvent.ACTION_DOWN, 30, 30));
        for (int action : new int[]{MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP}) {
            // OR-ing 1 shifted by ACTION_POINTER_INDEX_SHIFT targets pointer index 1, so only the
            // second finger goes down and then up.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, ids, fingers, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        view.dispatchTouchEvent(ToolFlow.touch(MotionEvent.ACTION_UP, 30, 30));
        // The scale must stay exactly 1, and the brush must still paint after the second finger
        // lifts.
        assertEquals(1, blur.scale, 0);
        stroke(5);
        assertTrue(rowChanged(5));
    }

    @Test
    public void restorePaintsThePictureBackAndTheLassoFillsItsOutline() {
        stroke(5);
        assertTrue(rowChanged(5));
        // In restore mode the same stroke paints the source back, so pixel (60,5) returns to its
        // original value.
        blur.binding.restoreButton.performClick();
        stroke(5);
        assertEquals(blur.sourceImage.getPixel(60, 5), view.resultBitmap.getPixel(60, 5));

        blur.binding.lassoButton.performClick();
        // The lasso traces the rectangle from (5,65) to (35,78) in picture points and closes on
        // its start point at release.
        view.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, 5, 65));
        view.dispatchTouchEvent(at(MotionEvent.ACTION_MOVE, 35, 65));
        view.dispatchTouchEvent(at(MotionEvent.ACTION_MOVE, 35, 78));
        view.dispatchTouchEvent(at(MotionEvent.ACTION_MOVE, 5, 78));
        view.dispatchTouchEvent(at(MotionEvent.ACTION_UP, 5, 65));
        // Pixel (20,72) lies inside the outline and must change, while row 60, just above it, must
        // stay as the source.
        assertNotEquals(blur.sourceImage.getPixel(20, 72), view.resultBitmap.getPixel(20, 72));
        assertFalse(rowChanged(40));
        assertEquals(blur.sourceImage.getPixel(20, 60), view.resultBitmap.getPixel(20, 60));
    }

    @Test
    public void eachTileComputesItsOwnEffectOnAThread() throws Exception {
        Bitmap previous = view.image;
        // Tile 0 is skipped, so each of tiles 1..9 is compared with the image the previous tile
        // produced.
        for (int i = 1; i < 10; i++) {
            blur.binding.effectContainer.getChildAt(i).performClick();
            Bitmap before = previous;
            // The effect is computed off the main thread, so the test polls until view.image is
            // replaced by a new instance.
            ToolFlow.waitFor(() -> view.image != before);
            assertEquals(i, blur.selectedIndex);
            assertEquals(120, view.image.getWidth());
            // Each tile must give a picture different from the previous one at the same 120 px
            // width.
            assertFalse("tile " + i, view.image.sameAs(previous));
            previous = view.image;
        }
    }

    @Test
    public void autoPutsTheEffectAroundThePersonFoundBySegmentation() throws Exception {
        blur.binding.autoButton.performClick();
        // Auto succeeds only once the view is in AUTO and every pixel of the red square is still
        // pure red.
        ToolFlow.waitFor(() -> view.action == DrawView.Action.AUTO && personKept());
        assertTrue(rowChanged(5));
        // another tile goes round the person too
        int blurred = view.resultBitmap.getPixel(10, 5);
        blur.binding.effectContainer.getChildAt(2).performClick();
        // Another tile must change the background pixel (10,5) and then keep the person out again.
        ToolFlow.waitFor(() -> view.resultBitmap.getPixel(10, 5) != blurred);
        ToolFlow.waitFor(() -> personKept());
        blur.binding.done.performClick();
        // Pixel (60,40) is inside the square, so the returned picture must keep the person red.
        assertEquals(Color.RED, flow.back(blur).getPixel(60, 40));
    }
}
