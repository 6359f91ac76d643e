/*
 * Lists backdrop pictures as tiles with a thumbnail, a title and pro and ad badges. Tapping a tile
 * records its position, rebinds the list so only that title takes the main colour, and passes the
 * full-size picture's asset path to the listener. Thumbnails and full pictures are built from
 * different folders and fields of the same BackdropItem.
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
 * The backdrop pictures of backdrop.json as backgrounds; a tap hands the picture's path to the
 * listener, which checks the locks and loads it.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<RatioMenu.ViewHolder> {
    public Context context;
    public ArrayList<BackdropItem> items;
    public OnBackgroundClickListener listener;
    /**
     * -1 matches no row, so no title is highlighted until a tap.
     */
    public int selectedPosition = -1;

    public interface OnBackgroundClickListener {
        void loadThumbnail(int position, String url);
    }

    public BackgroundAdapter(Context context, ArrayList<BackdropItem> items, OnBackgroundClickListener listener) {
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
        // The thumbnail is built from backdrop/, thumb/, the item's thumb field and .png, while a
        // tap loads from image/ with the image field.
        Glide.with(context).load(AssetReader.buildPath(new String[]{"backdrop/", "thumb/", item.thumb, ".png"})).into(holder.image);
        holder.pro.setVisibility(item.isPro ? View.VISIBLE : View.GONE);
        // The pro badge takes priority: an item that is both pro and ad shows only the pro badge.
        holder.ad.setVisibility(!item.isPro && item.isAd ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Uses the current adapter position, not the bind-time one, and ignores taps on rows
            // that are being removed.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // For example, a tap on row 3 sets 3 here, the rebind colours only row 3's title with
            // mainColor, and the listener receives (3, the path).
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            // The item was captured at bind time; the full rebind on each tap keeps it matched to
            // the position.
            listener.loadThumbnail(selectedPosition, AssetReader.buildPath(new String[]{"backdrop/", "image/", item.image, ".png"}));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
