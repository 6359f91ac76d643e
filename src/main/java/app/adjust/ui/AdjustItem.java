/*
 * Holds one adjustment entry: an int assetName, a file name, and the current progress with its
 * seek bar maximum, all public and mutable.
 */
package app.adjust.ui;

public final class AdjustItem {
    public String fileName;
    public int assetName;
    public int progress;
    public int max;

    public AdjustItem(final int assetName, final int progress, final String fileName, final int max) {
        this.fileName = fileName;
        this.assetName = assetName;
        this.progress = progress;
        this.max = max;
    }
}
