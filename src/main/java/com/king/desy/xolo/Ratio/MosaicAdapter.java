/*
 * Shows the tiles of one mosaic group with a title, a picture and pro and ad badges, using
 * RatioMenu's row layout and holder. Taps are handled by an ItemClickListener that is given this
 * adapter, the bind-time position and the kind 3. selectedPosition colours the matching title.
 */
package com.king.desy.xolo.Ratio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adjust.ui.ItemClickListener;
import app.startup.AssetReader;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import model.BackdropItem;

/**
 * One mosaic group of mosaic.json as tiled backgrounds (collage and ratio screens); a tap is
 * handled in ItemClickListener, which hands the tile's path to the listener.
 */
public final class MosaicAdapter extends RecyclerView.Adapter<RatioMenu.ViewHolder> {
    public Context context;
    public ArrayList<BackdropItem> items;
    public OnItemSelectedListener listener;
    /**
     * -1 matches no row; no title is in mainColor until selectedPosition is set to a row.
     */
    public int selectedPosition = -1;

    /**
     * The dispatcher that loads the picked tile.
     */
    public interface OnItemSelectedListener {
    }

    public MosaicAdapter(Context context, ArrayList<BackdropItem> items, OnItemSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RatioMenu.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioMenu.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RatioMenu.ViewHolder holder, int position) {
        BackdropItem item = items.get(position);
        holder.title.setText(item.title);
        holder.title.setTextColor(context.getColor(selectedPosition == position ? R.color.mainColor : R.color.black));
        // Unlike the backdrop thumbnails, no ".png" is appended here; the item's image value is
        // used as it stands.
        Glide.with(context).load(AssetReader.buildPath(new String[]{"mosaic/", "image/", item.image})).into(holder.image);
        holder.pro.setVisibility(item.isPro ? View.VISIBLE : View.GONE);
        // The pro badge takes priority over the ad badge when both flags are set.
        holder.ad.setVisibility(!item.isPro && item.isAd ? View.VISIBLE : View.GONE);
        // The bind-time position is handed to the click handler, so it is current only as long as
        // rows are rebound after changes.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 3));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
