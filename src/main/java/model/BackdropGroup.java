package model;

import java.util.ArrayList;

/**
 * A category of assets under the name its screens use.
 */
public class BackdropGroup extends BackDropItem {

    public BackdropGroup(String id, ArrayList<BackdropItem> items) {
        super(id, items);
    }
}
