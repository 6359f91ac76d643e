/*
 * Holds a mutable integer width and height, both public fields.
 */
package app.photo.edit;

public class Dimensions {
    public int height;
    public int width;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
