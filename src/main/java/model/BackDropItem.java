/*
 * Holds a category id and one item list under five field names. The constructor points all five at
 * the same list, so a change through one name shows through all the others.
 */
package model;

import java.util.ArrayList;

/**
 * A category of assets: its id (the key of its saved flags) and its items. The screens read the
 * items under several names; they are all the same list.
 */
public class BackDropItem {
    public String id;
    public ArrayList<BackdropItem> items;
    public ArrayList<BackdropItem> entries;
    public ArrayList<BackdropItem> effects;
    public ArrayList<BackdropItem> details;
    public ArrayList<BackdropItem> images;

    public BackDropItem(String id, ArrayList<BackdropItem> items) {
        this.id = id;
        // The chained assignment stores one reference, not five copies; reassigning any single
        // field later would split it from the others.
        this.items = this.entries = this.effects = this.details = this.images = items;
    }
}
