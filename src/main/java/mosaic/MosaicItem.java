/*
 * Holds one brush choice: a type code, and for pattern items a file name, title and two lock
 * flags.
 */
package mosaic;

/**
 * What the mosaic brush paints: type 1 uncovers the pixel mosaic, 2 another whole-image effect, and
 * 3 a pattern image from mosaic/image/ (an item of mosaic.json).
 */
public final class MosaicItem {
    public final int type;
    public String fileName;
    public String title;
    public boolean isAd;
    public boolean isPro;

    /**
     * Used for types 1 and 2; fileName and title stay null and both lock flags stay false.
     */
    public MosaicItem(int type) {
        this.type = type;
    }

    public MosaicItem(String fileName, String title, boolean isAd, boolean isPro) {
        // Every item built from file data is type 3, whatever the file says.
        this.type = 3;
        this.fileName = fileName;
        this.title = title;
        this.isAd = isAd;
        this.isPro = isPro;
    }
}
