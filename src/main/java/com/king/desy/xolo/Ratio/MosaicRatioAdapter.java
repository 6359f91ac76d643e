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

import k4.t_2;
import model.BackdropItem;

/**
 * One mosaic group of mosaic.json as tiled backgrounds; a tap hands the tile's path to the
 * dispatcher, which checks the locks and loads it.
 */
public final class MosaicRatioAdapter extends RecyclerView.Adapter<RatioMenu.ViewHolder> {
    public Context context;
    public ArrayList<BackdropItem> items;
    public RatioAdapter.Listener listener;
    public int selectedPosition = -1;

    public MosaicRatioAdapter(Context context, ArrayList<BackdropItem> items, RatioAdapter.Listener listener) {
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
        Glide.with(context).load(AssetReader.buildPath(new String[]{"mosaic/", "image/", item.image})).into(holder.image);
        holder.pro.setVisibility(item.isPro ? View.VISIBLE : View.GONE);
        holder.ad.setVisibility(!item.isPro && item.isAd ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            ((t_2) listener).onItemSelected(selectedPosition, AssetReader.buildPath(new String[]{"mosaic/", "image/", item.image}));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
