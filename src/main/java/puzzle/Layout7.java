/*
 * Builds a PuzzleLayout from one of nine specs whose digits sum to seven cells; a variant outside
 * 0 to 8 throws ArrayIndexOutOfBoundsException.
 */
package puzzle;

/**
 * The layouts for seven photos; variant picks one of the 9 arrangements.
 */
public final class Layout7 extends PuzzleLayout {
    public Layout7(int variant) {
        super(new String[]{"h34", "h43", "v34", "v43", "h223", "h232", "h322", "v223", "v322"}[variant]);
    }
}
