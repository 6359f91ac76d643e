/*
 * Builds a PuzzleLayout from one of eleven specs whose digits sum to eight cells; a variant
 * outside 0 to 10 throws ArrayIndexOutOfBoundsException.
 */
package puzzle;

/**
 * The layouts for eight photos; variant picks one of the 11 arrangements.
 */
public final class Layout8 extends PuzzleLayout {
    public Layout8(int variant) {
        super(new String[]{"h44", "v44", "h233", "h323", "h332", "v233", "v323", "v332", "h35", "h53", "v35"}[variant]);
    }
}
