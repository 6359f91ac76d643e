/*
 * Splits a canvas into rectangular slots from a short spec string and later turns those fractions
 * into pixel rectangles. The constructor fills areas once, line by line and cell by cell, with
 * fractions of a unit square. layout() can then be called again whenever the view's size or
 * padding changes, and it rewrites each Area's rect in place. The order of areas is the order in
 * which photos are matched to slots.
 */
package puzzle;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * A collage layout: the slots (areas) the photos sit in, as lines of equal cells. The spec's first
 * letter says how the lines run ('h' rows from top to bottom, 'v' columns from left to right) and
 * each digit after it is the number of cells in one line, so "h12" is one wide cell above two.
 * Lines share the canvas equally unless weights follow a '/': "h11/12" gives the second row twice
 * the height of the first.
 */
public class PuzzleLayout {

    /**
     * One slot: its share of the canvas and, once laid out, its rectangle in view pixels.
     */
    public static final class Area {
        /**
         * Corners as fractions from 0 to 1 of the canvas; set once and never changed.
         */
        public final RectF fraction;
        /**
         * Filled only by layout(), so it reads as empty until the first call.
         */
        public final RectF rect = new RectF();

        public Area(float left, float top, float right, float bottom) {
            fraction = new RectF(left, top, right, bottom);
        }

        public float getCenterX() {
            return rect.centerX();
        }

        public float getCenterY() {
            return rect.centerY();
        }

        /**
         * Left-top, right-top, right-bottom, left-bottom.
         */
        public PointF[] getCorners() {
            return new PointF[]{new PointF(rect.left, rect.top), new PointF(rect.right, rect.top),
                    new PointF(rect.right, rect.bottom), new PointF(rect.left, rect.bottom)};
        }
    }

    /**
     * One entry per digit unit of the spec, in reading order; "h12" gives the top cell first, then
     * the left and the right bottom cells.
     */
    public final ArrayList<Area> areas = new ArrayList<>();

    public PuzzleLayout(String spec) {
        // Any text after a second '/' is ignored, and a weight string needs at least one digit per
        // line or charAt throws.
        String[] parts = spec.substring(1).split("/");
        // Any first letter other than 'h' gives columns.
        boolean rows = spec.charAt(0) == 'h';
        int lines = parts[0].length();
        float total = 0, start = 0;
        for (int line = 0; line < lines; line++) {
            // Every line weighs 1 unless weights are given, so "h12" gives total = 2 and each row
            // half the height.
            total += parts.length > 1 ? parts[1].charAt(line) - '0' : 1;
        }
        for (int line = 0; line < lines; line++) {
            int cells = parts[0].charAt(line) - '0';
            float a0 = start / total;
            start += parts.length > 1 ? parts[1].charAt(line) - '0' : 1;
            float a1 = start / total;
            for (int cell = 0; cell < cells; cell++) {
                float b0 = (float) cell / cells, b1 = (float) (cell + 1) / cells;
                // Rows put the line's span on y and the cells on x, and columns swap them, so
                // "v12" puts the single cell in the left half.
                areas.add(rows ? new Area(b0, a0, b1, a1) : new Area(a0, b0, a1, b1));
            }
        }
    }

    /**
     * Places every area inside bounds, each inset by padding on all sides.
     */
    public void layout(RectF bounds, float padding) {
        for (Area area : areas) {
            RectF f = area.fraction;
            // Padding is taken from every side of each slot, so neighbours end up 2 * padding
            // apart while the outer margin is padding: in bounds 0,0,1000,1000 with padding 10,
            // the area 0,0,1,1/3 becomes 10,10,990,323.3.
            area.rect.set(bounds.left + f.left * bounds.width() + padding, bounds.top + f.top * bounds.height() + padding,
                    bounds.left + f.right * bounds.width() - padding, bounds.top + f.bottom * bounds.height() - padding);
        }
    }
}
