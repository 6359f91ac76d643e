/*
 * Builds a PuzzleLayout from one of eight specs whose digits sum to nine cells; a variant outside
 * 0 to 7 throws ArrayIndexOutOfBoundsException.
 */
package puzzle;

/**
 * The layouts for nine photos; variant picks one of the 8 arrangements.
 */
public final class Layout9 extends PuzzleLayout {
    public Layout9(int variant) {
        super(new String[]{"h333", "h234", "h432", "v234", "v432", "h144", "h441", "h324"}[variant]);
    }
}
