/*
 * Holds one gallery picture as the string that an image loader opens.
 */
package app.model;

/**
 * A picture of the gallery list: what the image loader opens (a file path or content uri).
 */
public class ImageItem {
    public String image;

    public ImageItem(String image) {
        this.image = image;
    }
}
