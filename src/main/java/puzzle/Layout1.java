/*
 * Passes the fixed spec "h1" to PuzzleLayout and ignores variant.
 */
package puzzle;

/**
 * The layout for one photo: it fills the canvas whatever the variant.
 */
public final class Layout1 extends PuzzleLayout {
    public Layout1(int variant) {
        super("h1");
    }
}
