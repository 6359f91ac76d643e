/*
 * Holds one dot layer for DotRenderer: spacing in size, alpha factor, grid offsets, shape code and
 * an optional drawn size.
 */
package app.blur;

public final class DotSettings {
    public float alpha;
    public float offsetX;
    public float offsetY;
    public int shape;
    public float size;
    public Float fixedSize;

    public DotSettings(int shape) {
        this.size = 16.0f;
        this.alpha = 1.0f;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.shape = shape;
    }
}
