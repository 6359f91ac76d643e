/*
 * Adds an order, a count and a text label to the width and height pair; all fields stay public and
 * mutable.
 */
package app.photo.edit;

public final class LabeledItem extends Dimensions {
    public int count;
    public int order;
    public String label;

    public LabeledItem(int width, int height, int order, int count, String label) {
        super(width, height);
        this.count = count;
        this.order = order;
        this.label = label;
    }
}
