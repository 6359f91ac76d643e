/*
 * Handles a click on one row of three kinds of picker lists, chosen by a type code. In each branch
 * it stores the row as the adapter's selection and asks the adapter to redraw so the highlight
 * moves. It then builds an asset path from a folder prefix, "image/" and the row item's image
 * name, and passes the row and the path to the adapter's listener.
 */
package app.effect.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.m_2;
import com.king.desy.xolo.Effect.Pattern.ProBgAdapter;
import com.king.desy.xolo.Mosaic.MosaicListAdapter;
import com.king.desy.xolo.Sticker.StickerListAdapter;

import app.photo.edit.ActivityCallbacks;
import app.startup.AssetReader;

import model.BackDropItem;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Type 0 takes the pro background branch, 1 the mosaic branch, and any other value the sticker
     * branch.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final BackDropItem data;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, BackDropItem data, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The adapter is cast to the class that the type names, so a type that does not match the
        // adapter throws ClassCastException.
        switch (type) {
            case 0: {
                ProBgAdapter proBgAdapter = (ProBgAdapter) adapter;
                int row = position;
                BackDropItem item = data;
                proBgAdapter.selectedIndex = row;
                proBgAdapter.notifyDataSetChanged();
                ProBgAdapter.ProBgMarker listener = proBgAdapter.listener;
                // For an item whose image name is "bg1", the parts given to AssetReader.buildPath
                // are "proBg/", "image/", "bg1" and ".png"; position must index data.items or get
                // throws.
                String file = AssetReader.buildPath(new String[]{"proBg/", "image/", item.items.get(row).image, ".png"});
                ((m_2) listener).a(row, file);
                break;
            }
            case 1: {
                MosaicListAdapter adapter1 = (MosaicListAdapter) adapter;
                int row = position;
                BackDropItem item = data;
                adapter1.selectedIndex = row;
                adapter1.refreshSelection();
                MosaicListAdapter.MosaicLoader listener = adapter1.listener;
                String file = AssetReader.buildPath(new String[]{"imosaic/", "image/", item.items.get(row).image, ".png"});
                ((ActivityCallbacks) listener).onItemSelected(row, file);
                break;
            }
            default: {
                StickerListAdapter adapter2 = (StickerListAdapter) adapter;
                int row = position;
                BackDropItem item = data;
                adapter2.selectedIndex = row;
                adapter2.refresh();
                // Unlike the other two branches, no ".png" part is passed here, so the path ends
                // with the image name as stored.
                adapter2.listener.onItemSelected(row, AssetReader.buildPath(new String[]{"stIcon/", "image/", item.items.get(row).image}));
                break;
            }
        }
    }
}
