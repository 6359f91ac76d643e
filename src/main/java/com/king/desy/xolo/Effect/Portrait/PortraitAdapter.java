/*
 * Lists one group's portrait art as thumbnails from the dripArt/ folder. The base
 * EffectListAdapter supplies the context, folder and group. This class only changes how a
 * thumbnail is loaded and which click listener each cell gets, and it keeps the listener for that
 * click listener to reach.
 */
package com.king.desy.xolo.Effect.Portrait;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import backdrop.EffectItemClickListener;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.Effect.EffectListAdapter;

import app.startup.AssetReader;
import model.BackdropGroup;

/**
 * The portrait art list, each cell showing the art itself. A tap goes through
 * backdrop.EffectItemClickListener kind 1, which checks the flags and loads the art and its mask.
 */
public final class PortraitAdapter extends EffectListAdapter {
    public Listener listener;

    /**
     * Marks the handler of a pick; the click listener casts it back to app.blur.EditorActionHandler
     * to reach the screen.
     */
    public interface Listener {
    }

    public PortraitAdapter(Context context, BackdropGroup group, Listener listener) {
        super(context, group, "dripArt/");
        this.listener = listener;
    }

    /**
     * Rebinds every cell from group's current items, so changed flags show without building a new
     * adapter.
     */
    public final void update() {
        notifyDataSetChanged();
    }

    @Override
    public void loadThumb(ImageView image, int position) {
        // The path is folder, then image/, then the item's image name, then a .png suffix. The
        // position must lie inside group.items, or get throws.
        Glide.with(context).load(AssetReader.join(folder, "image/", group.items.get(position).image, ".png")).into(image);
    }

    @Override
    public View.OnClickListener clickListener(ViewHolder holder, int position) {
        // The listener gets this adapter, the cell position and the group, so it can read the item
        // and reach the listener field.
        return new EffectItemClickListener(this, position, group, 1);
    }
}
