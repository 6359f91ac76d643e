/*
 * Opens SplashEffectActivity from the editor and checks its output through the static
 * PolishSplashView.resultBitmap. Colour is kept inside a shape around the photo's centre and grey
 * elsewhere. Tool taps swap colour and grey, move the shape with a touch, resize it, switch to
 * free drawing, reset, and tint the coloured part. touch converts photo points to view points
 * first, so the tests speak in photo coordinates.
 */
package com.king.desy.xolo.Effect.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.king.desy.xolo.Effect.FromEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashEffectActivityTest {
    FromEditor flow;
    SplashEffectActivity screen;
    PolishSplashView view;

    @Before
    public void openFromTheEditor() {
        flow = new FromEditor();
        screen = flow.open(8, SplashEffectActivity.class);
        view = screen.binding.splashView;
    }

    /**
     * A pixel counts as grey when its red, green and blue are equal.
     */
    static boolean grey(int pixel) {
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    int at(int x, int y) {
        return PolishSplashView.resultBitmap.getPixel(x, y);
    }

    /** A touch on the view at photo point (x, y). */
    void touch(float x, float y) {
        float[] point = {x, y};
        // view.matrix maps photo points into the view, so the DOWN event lands where photo point
        // (x, y) is drawn.
        view.matrix.mapPoints(point);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
    }

    @Test
    public void colourStaysInsideTheShapeAndDoneHandsThePictureBack() {
        assertEquals(Color.RED, at(60, 60));
        // (60, 15) is still inside the starting shape, while (2, 2) lies outside it.
        assertEquals(Color.BLUE, at(60, 15));
        assertTrue(grey(at(2, 2)));
        screen.binding.done.performClick();
        Bitmap result = flow.handBack(screen);
        assertEquals(Color.RED, result.getPixel(60, 60));
        assertTrue(grey(result.getPixel(2, 2)));
    }

    @Test
    public void theToolsSwapColourAndGreyMoveDrawResizeAndReset() {
        FromEditor.tap(screen.binding.toolList, 1); // gray
        assertTrue(grey(at(60, 60)));
        // In grey mode the inside and outside swap: the centre is grey and the corner keeps its
        // blue.
        assertEquals(Color.BLUE, at(2, 2));
        FromEditor.tap(screen.binding.toolList, 0); // colour
        touch(110, 110); // the shape follows the finger
        assertTrue(grey(at(60, 60)));
        assertEquals(Color.BLUE, at(110, 110));

        FromEditor.tap(screen.binding.toolList, 2);
        assertEquals(View.VISIBLE, screen.binding.optionsLayout.getVisibility());
        FromEditor.slide(screen.binding.sizeBar, 0);
        FromEditor.tap(screen.binding.toolList, 4); // size: radius 10
        assertEquals(View.GONE, screen.binding.optionsLayout.getVisibility());
        assertEquals(10, screen.binding.shapeView.radius, 0);
        // (110, 95) is 15 px from the shape's centre at (110, 110), beyond the radius of 10, so it
        // is grey.
        assertTrue(grey(at(110, 95)));

        FromEditor.tap(screen.binding.toolList, 3); // draw: colour where the finger went
        touch(10, 10);
        assertEquals(Color.BLUE, at(10, 10));
        // In draw mode only the painted spots keep colour, so the shape's former place at (110,
        // 110) turns grey.
        assertTrue(grey(at(110, 110)));

        FromEditor.tap(screen.binding.toolList, 5); // reset
        FromEditor.tap(screen.binding.toolList, 0);
        assertTrue(grey(at(10, 10)));
        // After reset and a return to colour mode, the painted spot is grey again and the shape is
        // back around the centre.
        assertEquals(Color.RED, at(60, 60));
    }

    @Test
    public void aColourTintsTheColouredPart() {
        FromEditor.tap(screen.binding.toolList, 2);
        FromEditor.tap(screen.binding.colorList, 2); // #FFD740
        int tinted = at(60, 15);
        // (60, 15) was pure blue; the expected red 0 and blue 64 match scaling each channel by the
        // tint's: 0×255/255 = 0 and 255×64/255 = 64, with 0x40 = 64.
        assertEquals(0, Color.red(tinted));
        assertEquals(64, Color.blue(tinted), 2);
        assertTrue(grey(at(2, 2)));
    }
}
