/*
 * Reads an asset list whose image paths are reduced to file names, and fixes its lock flags
 * afterwards. load takes the isPro and isAd flags straight from the JSON. keepUnlocked then clears
 * the ad flag of each item whose is_removed_ key is saved, and unlockAll clears both flags after a
 * Pro purchase. Both helpers read only the first section's item list.
 */
package model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.startup.AssetReader;

/**
 * A category of assets under the name its screens use.
 */
public class BackdropSection extends BackDropItem {

    public BackdropSection(String id, ArrayList<BackdropItem> items) {
        super(id, items);
    }

    /**
     * An asset list (stIcon.json, imosaic.json) read as the collage reads it: one section per item,
     * all sharing the one list of items, so that a dispatcher may pick a section and an item by the
     * same position. A file that fails to read gives the sections read so far.
     */
    public static ArrayList<BackdropSection> load(Context context, String asset) {
        ArrayList<BackdropSection> sections = new ArrayList<>();
        try {
            // readAsset is a different reader from BackdropGroup's readText; a read or parse
            // failure lands in the catch with whatever the sections list holds at that moment.
            JSONArray data = new JSONObject(AssetReader.readAsset(context, asset)).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject group = data.getJSONObject(i);
                JSONArray details = group.getJSONArray("details");
                ArrayList<BackdropItem> items = new ArrayList<>();
                sections = new ArrayList<>();
                for (int j = 0; j < details.length(); j++) {
                    JSONObject detail = details.getJSONObject(j);
                    BackdropItem item = new BackdropItem();
                    String image = detail.getString("image");
                    // Keeps only the part after the last slash, e.g. "a/b/c.png" gives "c.png"; a
                    // path with no slash is kept whole, since lastIndexOf returns -1.
                    item.image = image.substring(image.lastIndexOf("/") + 1);
                    item.title = detail.getString("title");
                    // No saved preferences are applied here; a caller must run keepUnlocked or
                    // unlockAll afterwards for earlier unlocks to show.
                    item.setPro(detail.getBoolean("isPro"));
                    item.setAd(detail.getBoolean("isAd"));
                    items.add(item);
                    sections.add(new BackdropSection(group.getString("id"), items));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sections;
    }

    /**
     * Pro bought: nothing stays locked.
     */
    public static void unlockAll(ArrayList<BackdropSection> sections) {
        // Every section in the returned list holds the same item list, so the first one reaches
        // all items; an empty list throws IndexOutOfBoundsException.
        for (BackdropItem item : sections.get(0).items) {
            item.setPro(false);
            item.setAd(false);
        }
    }

    /**
     * Items unlocked by a watched ad ("is_removed_" + position) stay unlocked.
     */
    public static void keepUnlocked(ArrayList<BackdropSection> sections, SharedPreferences prefs) {
        ArrayList<BackdropItem> items = sections.get(0).items;
        for (int i = 0; i < items.size(); i++) {
            // The key uses the item's index in the list; a missing key counts as false, so the
            // JSON flag stays.
            if (prefs.getBoolean("is_removed_" + i, false)) {
                items.get(i).setAd(false);
            }
        }
    }
}
