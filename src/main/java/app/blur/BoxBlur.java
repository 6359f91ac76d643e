/*
 * Pixelates a bitmap by cutting it into blocks about 2.5% of each side and painting each block
 * with its average colour. The result goes into one shared static bitmap, which is returned
 * wrapped in a BitmapDrawable.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.king.desy.xolo.Blur.BlurAllActivity;

import java.util.Arrays;

public final class BoxBlur {
    
    /**
     * This bitmap is reused across calls and replaced only when the size changes, so each call
     * overwrites the pixels behind drawables returned earlier.
     */
    public static Bitmap cachedBitmap;

    public static BitmapDrawable blurBitmap(BlurAllActivity blurAllActivity, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap cached = cachedBitmap;
        if (cached == null || width != cached.getWidth() || height != cachedBitmap.getHeight()) {
            cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        // Block size is 2.5% of a side, at least 1 pixel. A 1000-pixel width gives 25, while a
        // 30-pixel width truncates 0.75 to 0 and is raised to 1.
        int blockWidth = (int) (width * 0.025f);
        if (blockWidth <= 0) {
            blockWidth = 1;
        }
        int blockHeight = (int) (height * 0.025f);
        if (blockHeight <= 0) {
            blockHeight = 1;
        }

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Each block is filled with the average colour of its pixels
        int[] blockPixels = new int[blockHeight * blockWidth];
        for (int top = 0; top < height; top += blockHeight) {
            for (int left = 0; left < width; left += blockWidth) {
                // Edge blocks are clipped to the bitmap, so count is at least 1 and the averages
                // below never divide by zero.
                int right = left + blockWidth;
                int endX = Math.min(right, width);
                int endY = Math.min(top + blockHeight, height);
                int red = 0;
                int green = 0;
                int blue = 0;
                int count = 0;
                for (int x = left; x < endX; x++) {
                    for (int y = top; y < endY; y++) {
                        int pixel = pixels[(y * width) + x];
                        blue += Color.blue(pixel);
                        red += Color.red(pixel);
                        green += Color.green(pixel);
                        count++;
                    }
                }
                // Color.rgb sets alpha to 255, so any transparency in the source is dropped.
                Arrays.fill(blockPixels, Color.rgb(red / count, green / count, blue / count));
                // Width and height are trimmed at the right and bottom edges, and the stride
                // equals the trimmed width, so rows are read from the start of the filled array.
                cachedBitmap.setPixels(blockPixels, 0, Math.min(blockWidth, width - left), left, top,
                        Math.min(blockWidth, width - left), Math.min(blockHeight, height - top));
            }
        }

        return new BitmapDrawable(blurAllActivity.getResources(), cachedBitmap);
    }
}
