/*
 * Mutable holder pairing an integer index with a text label.
 */
package glitch;

public final class EffectInfo {
    public int index;
    public String label;
}
