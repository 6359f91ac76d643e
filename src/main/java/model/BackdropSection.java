package model;

import java.util.ArrayList;

/**
 * A category of assets under the name its screens use.
 */
public class BackdropSection extends BackDropItem {

    public BackdropSection(String id, ArrayList<BackdropItem> items) {
        super(id, items);
    }
}
