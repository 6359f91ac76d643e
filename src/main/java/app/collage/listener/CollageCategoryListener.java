/*
 * Reacts to taps on the collage's background category row and on the color palette that the row
 * opens. onRatioSelected first checks the tapped item in the activity's first mosaic section for
 * pro or ad status. By index, it then swaps the category panel for the item list and fills that
 * list with colors, or with degrade, backdrop or mosaic items read from JSON assets. Each parsed
 * list is stored on the activity (selectedItems, extraItems, pendingItems) before it is handed to
 * its adapter. onColorPicked, reached from the palette adapter, paints the canvas frame with the
 * chosen color.
 */
package app.collage.listener;

import android.content.Intent;
import android.view.View;

import androidx.activity.n_2;

import app.bridge.EditorCallbacks;

import com.google.android.material.search.g;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Effect.Pattern.DegradeAdapter;
import com.king.desy.xolo.Paint.PaintAdapter;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Ratio.BackgroundAdapter;
import com.king.desy.xolo.Ratio.MosaicAdapter;
import com.king.desy.xolo.Ratio.RatioAdapter;

import k4.t_2;

import dialog.LoadingDialog;

import java.util.ArrayList;

import model.BackdropItem;

import org.json.JSONArray;
import org.json.JSONObject;

import app.startup.AssetReader;

public final class CollageCategoryListener implements RatioAdapter.OnRatioSelectedListener, PaintAdapter.OnColorSelectedListener {
    public final CollageActivity activity;

    public CollageCategoryListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatioSelected(int i, String str) {
        CollageActivity collageActivity = this.activity;
        // Pro and ad status is read from mosaicSections.get(0) at the same index i, so that list
        // needs at least i + 1 items or get throws IndexOutOfBoundsException; both checks take
        // precedence over the index branches below.
        if (collageActivity.mosaicSections.get(0).items.get(i).isPro) {
            // A pro item opens ProActivity under request code 1 and shows nothing else.
            collageActivity.startActivityForResult(new Intent(collageActivity, ProActivity.class), 1);
        } else if (collageActivity.mosaicSections.get(0).items.get(i).isAd) {
            // An ad item shows a LoadingDialog that is given a CollageToolListener for the same
            // activity, along with the tapped index.
            new LoadingDialog(collageActivity, new CollageToolListener(collageActivity), i).show();
        } else if (i == 0) {
            // Index 0 hides the category panel and its close button, shows the item list, and
            // fills it with the strings from R.array.color_array.
            collageActivity.binding.backgroundCategoryPanel.setVisibility(View.GONE);
            collageActivity.binding.backgroundCloseButton.setVisibility(View.GONE);
            collageActivity.binding.backgroundItemList.setVisibility(View.VISIBLE);
            ArrayList<String> colors = new ArrayList<>();
            String[] stringArray = collageActivity.getResources().getStringArray(R.array.color_array);
            for (String color : stringArray) {
                colors.add(color);
            }
            n_2.g(0, collageActivity.binding.backgroundItemList);
            // The palette gets a fresh CollageCategoryListener, so picking a color ends in
            // onColorPicked on the same activity.
            collageActivity.binding.backgroundItemList.setAdapter(new PaintAdapter(collageActivity, colors, new CollageCategoryListener(collageActivity)));
        } else if (i == 1) {
            // Index 1 does the same panel swap, then lists the items from degrade.json.
            collageActivity.binding.backgroundCategoryPanel.setVisibility(View.GONE);
            collageActivity.binding.backgroundCloseButton.setVisibility(View.GONE);
            collageActivity.binding.backgroundItemList.setVisibility(View.VISIBLE);
            try {
                // The degrade list is parsed only while selectedItems is null, and later taps
                // reuse the cached list.
                if (collageActivity.selectedItems == null) {
                    JSONArray data = new JSONObject(AssetReader.readAsset(collageActivity, "degrade.json")).getJSONArray("data");
                    collageActivity.selectedItems = new ArrayList<>();
                    for (int i2 = 0; i2 < data.length(); i2++) {
                        JSONArray details = data.getJSONObject(i2).getJSONArray("details");
                        for (int i3 = 0; i3 < details.length(); i3++) {
                            JSONObject detail = details.getJSONObject(i3);
                            BackdropItem backdropItem = new BackdropItem();
                            // split("/")[1] keeps the second path segment: "a/b.png" gives
                            // "b.png", but "a/b/c.png" gives "b". A path with no slash throws
                            // ArrayIndexOutOfBoundsException, which the catch below absorbs.
                            backdropItem.image = detail.getString("image").split("/")[1];
                            backdropItem.title = detail.getString("title");
                            backdropItem.setPro(detail.getBoolean("isPro"));
                            backdropItem.setAd(detail.getBoolean("isAd"));
                            collageActivity.selectedItems.add(backdropItem);
                        }
                    }
                }
            } catch (Exception e) {
                // A read or parse failure is only printed. The adapter then receives whatever the
                // field holds: a partly filled list, or null if the failure came before the list
                // was created.
                e.printStackTrace();
            }
            n_2.g(0, collageActivity.binding.backgroundItemList);
            collageActivity.binding.backgroundItemList.setAdapter(new DegradeAdapter(collageActivity, collageActivity.selectedItems, new g(collageActivity, 7)));
        } else if (i == 2) {
            // Index 2 lists backdrops from backdrop.json; unlike the degrade list, these are
            // parsed into a new extraItems list each time this branch runs.
            collageActivity.binding.backgroundCategoryPanel.setVisibility(View.GONE);
            collageActivity.binding.backgroundCloseButton.setVisibility(View.GONE);
            collageActivity.binding.backgroundItemList.setVisibility(View.VISIBLE);
            try {
                JSONArray data = new JSONObject(AssetReader.readAsset(collageActivity, "backdrop.json")).getJSONArray("data");
                collageActivity.extraItems = new ArrayList<>();
                for (int i2 = 0; i2 < data.length(); i2++) {
                    JSONArray details = data.getJSONObject(i2).getJSONArray("details");
                    for (int i3 = 0; i3 < details.length(); i3++) {
                        JSONObject detail = details.getJSONObject(i3);
                        BackdropItem backdropItem = new BackdropItem();
                        backdropItem.image = detail.getString("image").split("/")[1];
                        backdropItem.mask = detail.getString("mask");
                        // Image and thumb keep only their second path segment, while mask is
                        // stored exactly as written.
                        backdropItem.thumb = detail.getString("thumb").split("/")[1];
                        backdropItem.title = detail.getString("title");
                        backdropItem.setPro(detail.getBoolean("isPro"));
                        backdropItem.setAd(detail.getBoolean("isAd"));
                        collageActivity.extraItems.add(backdropItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            n_2.g(0, collageActivity.binding.backgroundItemList);
            collageActivity.binding.backgroundItemList.setAdapter(new BackgroundAdapter(collageActivity, collageActivity.extraItems, new EditorCallbacks(collageActivity, 3)));
        } else {
            // Any other index lists mosaic tiles from mosaic.json, taken only from the section
            // whose id equals i + 1.
            collageActivity.binding.backgroundCategoryPanel.setVisibility(View.GONE);
            collageActivity.binding.backgroundCloseButton.setVisibility(View.GONE);
            collageActivity.binding.backgroundItemList.setVisibility(View.VISIBLE);
            try {
                JSONArray data = new JSONObject(AssetReader.readAsset(collageActivity, "mosaic.json")).getJSONArray("data");
                for (int i2 = 0; i2 < data.length(); i2++) {
                    JSONObject section = data.getJSONObject(i2);
                    // Example: tapping index 3 matches the section with id "4". If no section
                    // matches, pendingItems keeps its earlier value, and the adapter receives that
                    // value.
                    if (section.getString("id").equals("" + (i + 1))) {
                        JSONArray details = section.getJSONArray("details");
                        // A new list is made for each matching section, so if several sections
                        // shared an id, the last one would replace the others.
                        collageActivity.pendingItems = new ArrayList<>();
                        for (int i3 = 0; i3 < details.length(); i3++) {
                            JSONObject detail = details.getJSONObject(i3);
                            BackdropItem backdropItem = new BackdropItem();
                            // This branch keeps the text after the last slash, so "a/b/c.png"
                            // gives "c.png" and a bare "c.png" stays as it is; the thumb is kept
                            // whole.
                            backdropItem.image = detail.getString("image").substring(detail.getString("image").lastIndexOf("/") + 1);
                            backdropItem.thumb = detail.getString("thumb");
                            backdropItem.title = detail.getString("title");
                            backdropItem.setPro(detail.getBoolean("isPro"));
                            backdropItem.setAd(detail.getBoolean("isAd"));
                            collageActivity.pendingItems.add(backdropItem);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            n_2.g(0, collageActivity.binding.backgroundItemList);
            collageActivity.binding.backgroundItemList.setAdapter(new MosaicAdapter(collageActivity, collageActivity.pendingItems, new t_2(collageActivity, 4)));
        }
    }

    /**
     * This is the palette callback; setBackgroundColor replaces any bitmap background that a
     * background callback set earlier.
     */
    @Override
    public final void onColorPicked(int i) {
        this.activity.binding.canvasFrame.setBackgroundColor(i);
    }
}
