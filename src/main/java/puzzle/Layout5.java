/*
 * Builds a PuzzleLayout from one of seventeen five-cell specs; for example, variant 16, "h113",
 * gives rows of one, one and three cells, and a variant outside 0 to 16 throws.
 */
package puzzle;

/**
 * The layouts for five photos; variant picks one of the 17 arrangements.
 */
public final class Layout5 extends PuzzleLayout {
    public Layout5(int variant) {
        super(new String[]{"h23", "h32", "v23", "v32", "h14", "h41", "v14", "v41", "h122", "h212", "h221", "v122", "v212", "v221", "h11111", "v11111", "h113"}[variant]);
    }
}
