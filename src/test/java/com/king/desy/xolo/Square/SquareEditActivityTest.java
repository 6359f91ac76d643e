/*
 * Tests the square tool, opened from position 16 of the editor's list, on a photo that is red on
 * its left half and blue on its right. The photo is placed in a square whose back is set by the
 * style list and the seek bar. Splash shapes show the photo inside them over a grey back, and
 * reverse swaps back and front. shown draws squareView; done hands the square to the editor. grey
 * treats any pixel with equal red, green and blue as the grey back.
 */
package com.king.desy.xolo.Square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import com.king.desy.xolo.Main.ToolFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquareEditActivityTest {
    ToolFlow flow;
    SquareEditActivity square;

    /** Red on the left, blue on the right. */
    @Before
    public void openFromTheEditor() {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int y = 0; y < 80; y++) {
            // Columns 0 to 59 are red and 60 to 119 blue, so the colour changes at the photo's
            // middle.
            for (int x = 0; x < 60; x++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        flow = new ToolFlow(photo);
        square = flow.open(16, SquareEditActivity.class);
    }

    Bitmap shown() {
        return ToolFlow.drawn(square.binding.squareView);
    }

    static boolean grey(int pixel) {
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    @Test
    public void aSplashShowsThePhotoInItsShapeOverTheBackAndDoneHandsTheSquareBack() {
        // The splash list holds 85 shapes.
        assertEquals(85, square.binding.splashList.getAdapter().getItemCount());
        ToolFlow.click(square.binding.styleList, 1);
        ToolFlow.click(square.binding.splashList, 2);
        square.binding.done.performClick();
        Bitmap result = flow.back(square);
        // The result is square; its width is used as the side for every check below.
        int side = result.getWidth();
        assertEquals(side, result.getHeight());
        // inside the splash the photo's own red and blue, beside it (still on the photo) the grey back
        assertEquals(Color.RED, result.getPixel(side / 2 - side / 16, side / 2));
        assertEquals(Color.BLUE, result.getPixel(side / 2 + side / 16, side / 2));
        // At a quarter of the side, outside the splash but still on the photo, only grey back
        // shows.
        assertTrue(grey(result.getPixel(side / 4, side / 2)));
        // above and below the photo no black band
        for (int y = 0; y < side; y++) {
            assertNotEquals(Color.BLACK, result.getPixel(side / 2, y));
        }
    }

    @Test
    public void theStyleAndItsBarMakeTheBackAndReverseSwapsItToTheFront() {
        SeekBar bar = square.binding.seekBar;
        bar.setProgress(0);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly,
        // as releasing the bar would do.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        int side = square.binding.squareView.getWidth();
        // above the photo the back shows, red just left of its middle unless blurred
        int x = side / 2 - side / 16;
        assertEquals(Color.RED, shown().getPixel(x, 2));
        bar.setProgress(100);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertNotEquals(Color.RED, shown().getPixel(x, 2));

        ToolFlow.click(square.binding.styleList, 1);
        // Style 1 turns the back above the photo grey while the photo stays red at a quarter of
        // the side.
        assertTrue(grey(shown().getPixel(x, 2)));
        assertEquals(Color.RED, shown().getPixel(side / 4, side / 2));
        // Reverse swaps the two: red above the photo and grey on it; the result handed to the
        // editor keeps the swap.
        square.binding.reverse.performClick();
        assertEquals(Color.RED, shown().getPixel(x, 2));
        assertTrue(grey(shown().getPixel(side / 4, side / 2)));
        square.binding.done.performClick();
        Bitmap result = flow.back(square);
        assertEquals(Color.RED, result.getPixel(x, 2));
        assertTrue(grey(result.getPixel(side / 4, side / 2)));
    }
}
