/*
 * Lists the background categories read from imosaic.json as tiles with a picture, a title and pro
 * and ad badges. A tap passes the row's current position and its title to the listener, and
 * refresh rebinds all rows after the lock flags of the items change in place.
 */
package com.king.desy.xolo.Ratio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.startup.AssetReader;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import model.BackdropItem;

/**
 * The background categories of the ratio screen (colour, gradient, backdrop, then the mosaic
 * groups), from imosaic.json, with their pro and ad badges.
 */
public class RatioMenu extends RecyclerView.Adapter<RatioMenu.ViewHolder> {
    public Context context;
    public ArrayList<BackdropItem> items;
    /**
     * Receives the tapped row and the item's title, which is passed as the id argument.
     */
    public OnRatioSelectedListener listener;

    public interface OnRatioSelectedListener {
        void onItemSelected(int position, String id);
    }

    public RatioMenu(Context context, ArrayList<BackdropItem> items, OnRatioSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BackdropItem item = items.get(position);
        holder.title.setText(item.title);
        // The tile picture is built from imosaic/, image/, the item's image name and .png.
        Glide.with(context).load(AssetReader.buildPath(new String[]{"imosaic/", "image/", item.image, ".png"})).into(holder.image);
        holder.pro.setVisibility(item.isPro ? View.VISIBLE : View.GONE);
        // The pro badge takes priority: an item that is both pro and ad shows only the pro badge.
        holder.ad.setVisibility(!item.isPro && item.isAd ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // A row that is being removed or has a pending layout has no position, and its tap is
            // ignored.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemSelected(holder.getAdapterPosition(), item.title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebinds the badges after an unlock.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public android.widget.ImageView image;
        public android.widget.TextView title;
        public android.widget.ImageView pro;
        public android.widget.ImageView ad;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img);
            title = view.findViewById(R.id.title);
            pro = view.findViewById(R.id.ivPro);
            ad = view.findViewById(R.id.ivAd);
        }
    }
}
