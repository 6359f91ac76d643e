/*
 * Binds each mirror layout name to a thumbnail that Glide loads from the m2d/image asset path, and
 * colours the selected cell's background. Clicks are handed to MirrorItemClickListener together
 * with this adapter, the position and the item. Because positions map straight to modes, the list
 * must keep the order MirrorActivity gave it.
 */
package com.king.desy.xolo.Mirror;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ads.MirrorItemClickListener;

import app.startup.AssetReader;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import model.BackdropItem;

/**
 * The mirror layouts from m2d/; position n is MirrorView's tile mode n.
 */
public final class MirrorAdapter extends RecyclerView.Adapter<MirrorAdapter.ViewHolder> {
    public Context context;
    public ArrayList<BackdropItem> items;
    public OnItemSelectedListener listener;
    /**
     * This starts at 1, so the second cell is highlighted before any tap.
     */
    public int selectedPosition = 1;

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String path);
    }

    public MirrorAdapter(Context context, ArrayList<BackdropItem> items, OnItemSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mirror_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BackdropItem item = items.get(position);
        // buildPath receives the folder parts and the file name separately, because item.image
        // holds only the bare name returned by the asset listing.
        Glide.with(context).load(AssetReader.buildPath(new String[]{"m2d/", "image/", item.image})).into(holder.image);
        // The colour is set on every bind, so a recycled cell never keeps a stale highlight.
        holder.itemView.setBackgroundColor(context.getColor(selectedPosition == position ? R.color.mainColor : R.color.graayyy));
        // A new listener is made on each bind, capturing this position and item.
        holder.itemView.setOnClickListener(new MirrorItemClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img);
        }
    }
}
