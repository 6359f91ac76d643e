/*
 * Picks one of six spec strings for PuzzleLayout by variant.
 */
package puzzle;

/**
 * The layouts for two photos; variant picks one of the 6 arrangements.
 */
public final class Layout2 extends PuzzleLayout {
    public Layout2(int variant) {
        // variant must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
        super(new String[]{"h11", "v11", "h11/12", "h11/21", "v11/12", "v11/21"}[variant]);
    }
}
