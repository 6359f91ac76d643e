/*
 * Builds a PuzzleLayout from one of twelve specs whose digits sum to six cells; a variant outside
 * 0 to 11 throws ArrayIndexOutOfBoundsException.
 */
package puzzle;

/**
 * The layouts for six photos; variant picks one of the 12 arrangements.
 */
public final class Layout6 extends PuzzleLayout {
    public Layout6(int variant) {
        super(new String[]{"h33", "h222", "h123", "h321", "h132", "h231", "v123", "v321", "v132", "v231", "h24", "h42"}[variant]);
    }
}
