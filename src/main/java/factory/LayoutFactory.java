/*
 * Maps a photo count to one of the Layout1 to Layout9 classes and passes variant on unchanged. The
 * chosen class turns the variant into its arrangement spec, so this class does no range check of
 * its own.
 */
package factory;

import puzzle.Layout1;
import puzzle.Layout2;
import puzzle.Layout3;
import puzzle.Layout4;
import puzzle.Layout5;
import puzzle.Layout6;
import puzzle.Layout7;
import puzzle.Layout8;
import puzzle.Layout9;
import puzzle.PuzzleLayout;

/**
 * Makes the layout variant for a number of photos (1 to 9).
 */
public final class LayoutFactory {

    /**
     * An out-of-range variant fails inside the chosen layout: Layout2 and Layout3 index a
     * six-entry array and throw ArrayIndexOutOfBoundsException, while Layout1 ignores the value.
     */
    public static PuzzleLayout createLayout(int count, int variant) {
        switch (count) {
            case 1:
                return new Layout1(variant);
            case 2:
                return new Layout2(variant);
            case 3:
                return new Layout3(variant);
            case 4:
                return new Layout4(variant);
            case 5:
                return new Layout5(variant);
            case 6:
                return new Layout6(variant);
            case 7:
                return new Layout7(variant);
            case 8:
                return new Layout8(variant);
            // Every count outside 1 to 8, including 0, negatives and counts above 9, falls here
            // and gets the nine-photo layout.
            default:
                return new Layout9(variant);
        }
    }
}
