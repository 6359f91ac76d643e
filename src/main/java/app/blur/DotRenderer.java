/*
 * Draws one or more layers of coloured dots onto an output bitmap, each dot taking the colour of
 * the input pixel under its centre. The canvas is scaled so all drawing happens in input-bitmap
 * coordinates. Each DotSettings layer lays out its own grid with its own spacing, offset, alpha
 * and shape, and ShapeMap turns the shape code into a circle, a rotated square or a square.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import util.EnumIndex;

public final class DotRenderer {
    public static final float SQRT2 = (float) Math.sqrt(2.0);

    public static void drawDots(Bitmap bitmapIn, Bitmap bitmapOut, DotSettings... settings) {
        // Flags 7 combine ANTI_ALIAS, FILTER_BITMAP and DITHER.
        Paint paint = new Paint(7);
        Rect rect = new Rect(0, 0, bitmapOut.getWidth(), bitmapOut.getHeight());
        Canvas canvas = new Canvas(bitmapOut);
        int width = bitmapIn.getWidth();
        int height = bitmapIn.getHeight();

        float widthIn = width;
        float heightIn = height;
        canvas.save();
        canvas.clipRect(rect);
        canvas.translate(rect.left, rect.top);
        // Input coordinates are scaled onto the output size; for example, a 400-wide input drawn
        // into an 800-wide output uses scale 2.
        canvas.scale(rect.width() / widthIn, rect.height() / heightIn);
        for (DotSettings dotSettings : settings) {
            Float fixedSize = dotSettings.fixedSize;
            // fixedSize, when set, changes only the drawn dot size; the spacing between centres
            // always follows size.
            float size = fixedSize == null ? dotSettings.size : fixedSize;
            float spacing = dotSettings.size;
            // The loops run to columns and rows inclusive, and centres start half a cell before
            // the origin, so the grid overhangs every edge. Width 160 with size 16 gives 11
            // columns, 12 dots per row, and centres from -8 to 168.
            int columns = (int) (widthIn / spacing + 1.0f);
            int rows = (int) (heightIn / spacing + 1.0f);
            float radius = size / 2.0f;
            // A square of side size/√2 rotated 45 degrees has a diagonal of size, so the diamond
            // spans the same width as a circle of this radius.
            float halfDiagonal = size / SQRT2 / 2.0f;
            for (int row = 0; row <= rows; row++) {
                float coordY = dotSettings.offsetY + (row - 0.5f) * dotSettings.size;
                float sampleY = Math.max(Math.min(coordY, height - 1), 0.0f);
                for (int column = 0; column <= columns; column++) {
                    float coordX = (column - 0.5f) * dotSettings.size + dotSettings.offsetX;
                    // Each dot takes the colour of the source pixel at its centre
                    int pixel = bitmapIn.getPixel((int) Math.max(Math.min(coordX, width - 1), 0.0f), (int) sampleY);
                    // The layer's alpha scales the source pixel's alpha; for example, alpha 0.5 on
                    // an opaque pixel gives 127.
                    paint.setColor(Color.argb((int) (dotSettings.alpha * Color.alpha(pixel)), Color.red(pixel),
                            Color.green(pixel), Color.blue(pixel)));
                    int ordinal = ShapeMap.shapeMap[EnumIndex.ordinal(dotSettings.shape)];
                    if (ordinal == 1) {
                        canvas.drawCircle(coordX, coordY, radius, paint);
                    } else if (ordinal == 2) {
                        canvas.save();
                        canvas.translate(coordX, coordY);
                        canvas.rotate(45.0f);
                        float f3 = -halfDiagonal;
                        canvas.drawRect(f3, f3, halfDiagonal, halfDiagonal, paint);
                        canvas.restore();
                    } else if (ordinal == 3) {
                        canvas.drawRect(coordX - radius, coordY - radius, coordX + radius, coordY + radius, paint);
                    }
                }
            }
        }
        canvas.restore();
    }

    public static final class ShapeMap {
        /**
         * Table values 1, 2 and 3 select circle, diamond and square in drawDots; a slot left at 0
         * draws nothing.
         */
        public static final int[] shapeMap = new int[EnumIndex.values(3).length];

        static {
            try {
                shapeMap[0] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                shapeMap[1] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                shapeMap[2] = 3;
            } catch (NoSuchFieldError ignored) {
            }
        }
    }
}
