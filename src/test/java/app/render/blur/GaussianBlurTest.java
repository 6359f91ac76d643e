package app.render.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GaussianBlurTest {

    @Test
    public void blurSpreadsAnEdgeAndKeepsFlatAreas() {
        int w = 64, h = 16;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, x < w / 2 ? Color.BLACK : Color.WHITE);
            }
        }
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.red(bitmap.getPixel(i % w, i / w));
        }
        GaussianBlur.blurPixels(pixels, w, h);

        int left = pixels[8 * w + w / 2 - 1];
        int right = pixels[8 * w + w / 2];
        assertTrue("edge softened: " + left + " / " + right, left > 40 && right < 215);
        assertTrue(left < right);
        // far from the edge the flat area keeps its value within the recursive filter's error
        assertEquals(255, pixels[8 * w + w - 1], 30);
        assertEquals(0, pixels[8 * w], 30);
    }
}
