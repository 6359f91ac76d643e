package model;

import java.util.ArrayList;

/**
 * A category of assets under the name its screens use.
 */
public class ItemCategory extends BackDropItem {

    public ItemCategory(String id, ArrayList<BackdropItem> items) {
        super(id, items);
    }
}
