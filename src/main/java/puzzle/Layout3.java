/*
 * Picks one of six spec strings for PuzzleLayout by variant.
 */
package puzzle;

/**
 * The layouts for three photos; variant picks one of the 6 arrangements.
 */
public final class Layout3 extends PuzzleLayout {
    public Layout3(int variant) {
        // variant must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
        super(new String[]{"h111", "v111", "h12", "h21", "v12", "v21"}[variant]);
    }
}
