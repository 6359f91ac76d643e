/*
 * Builds a PuzzleLayout from one of eight fixed four-cell specs; a variant outside 0 to 7 throws
 * ArrayIndexOutOfBoundsException.
 */
package puzzle;

/**
 * The layouts for four photos; variant picks one of the 8 arrangements.
 */
public final class Layout4 extends PuzzleLayout {
    public Layout4(int variant) {
        super(new String[]{"h22", "h1111", "v1111", "h13", "h31", "v13", "v31", "h121"}[variant]);
    }
}
