/*
 * Reads an effect screen's JSON asset list into items and keeps lock flags that were already
 * cleared. load builds one flat item list across all categories and fills groups with one entry
 * per item, each sharing that list. unlockAll then walks groups by position to free every item and
 * save the category keys. Both methods rely on groups having exactly one entry per item.
 */
package model;

import android.content.Context;
import android.content.SharedPreferences;

import app.startup.AssetReader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A category of assets under the name its screens use.
 */
public class BackdropGroup extends BackDropItem {

    public BackdropGroup(String id, ArrayList<BackdropItem> items) {
        super(id, items);
    }

    /**
     * Reads an effect screen's asset list, {data:[{id, details:[{image, thumb (mask where masks
     * is set), title, isPro, isAd}]}]}, the way the backdrop, drip and pattern screens hold theirs:
     * one item list for every category, and in groups one entry per item (entry p: item p's
     * category id and the list). Flags that a bought Pro (pro_visibility / ad_visibility_ + id)
     * or a watched video (is_removed_ + p) cleared stay cleared. A parse error keeps what was
     * read before it. Returns the item list.
     */
    public static ArrayList<BackdropItem> load(Context context, String file, boolean masks, SharedPreferences prefs, ArrayList<BackdropGroup> groups) {
        // One list for all categories, so an item's position here is its index across the whole
        // file.
        ArrayList<BackdropItem> items = new ArrayList<>();
        try {
            // A missing data array, or unreadable text, throws into the catch below; then nothing
            // is read and an empty list is returned.
            JSONArray data = new JSONObject(AssetReader.readText(context, file)).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject category = data.getJSONObject(i);
                String id = category.getString("id");
                JSONArray details = category.getJSONArray("details");
                for (int j = 0; j < details.length(); j++) {
                    JSONObject detail = details.getJSONObject(j);
                    BackdropItem item = new BackdropItem();
                    item.image = detail.getString("image");
                    // With masks set, the detail must have a mask key; thumb is then left null,
                    // and without masks mask is left null.
                    if (masks) {
                        item.mask = detail.getString("mask");
                    } else {
                        item.thumb = detail.getString("thumb");
                    }
                    item.title = detail.getString("title");
                    // Missing keys default to true, so the JSON flag decides until false is saved;
                    // e.g. isPro true with pro_visibility + id saved false gives a free item.
                    item.setPro(detail.getBoolean("isPro") && prefs.getBoolean("pro_visibility" + id, true));
                    // The is_removed_ key uses items.size() before the add, which is the item's
                    // position p; e.g. after three items in the first category, the next item
                    // reads is_removed_3.
                    item.setAd(detail.getBoolean("isAd") && prefs.getBoolean("ad_visibility_" + id, true)
                            && !prefs.getBoolean("is_removed_" + items.size(), false));
                    items.add(item);
                    // The group for item p holds p's category id and the shared list, so
                    // groups.get(p).id names item p's category.
                    groups.add(new BackdropGroup(id, items));
                }
            }
        } catch (Exception e) {
            // Items and groups added before the failing entry stay in place, so a bad entry cuts
            // the list short instead of emptying it.
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Pro bought (request 1, RESULT_OK): every item of a list that load read is free, and each
     * category's pro and ad flags are saved as false.
     */
    public static void unlockAll(ArrayList<BackdropGroup> groups, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        // Index i serves both groups and items, which works because load adds one group per item;
        // e.g. groups.get(4).items.get(4) is item 4 itself.
        for (int i = 0; i < groups.size(); i++) {
            BackdropGroup group = groups.get(i);
            group.items.get(i).setPro(false);
            group.items.get(i).setAd(false);
            // A category with several items writes the same two false values once per item; the
            // repeated puts give the same result.
            editor.putBoolean("pro_visibility" + group.id, false).putBoolean("ad_visibility_" + group.id, false);
        }
        // apply saves all the queued puts at once, without blocking the caller.
        editor.apply();
    }
}
