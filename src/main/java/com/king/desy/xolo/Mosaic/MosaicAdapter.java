/*
 * Shows thumbnails for one category's MosaicItems from the mosaic/image asset folder and keeps a
 * single selected position. A click moves the selection and redraws only the old and new cells. It
 * then passes the chosen item to OnMosaicChangeListener.
 */
package com.king.desy.xolo.Mosaic;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import mosaic.MosaicItem;

/**
 * The patterns of one mosaic category; the selected one is marked and reported.
 */
public final class MosaicAdapter extends RecyclerView.Adapter<MosaicAdapter.MosaicViewHolder> {

    public interface OnMosaicChangeListener {
        void onMosaicChanged(MosaicItem item);
    }

    public final Context context;
    public final ArrayList<MosaicItem> items;
    public final OnMosaicChangeListener listener;
    /**
     * This defaults to 0, so the first pattern is marked before any click.
     */
    public int selectedPosition;

    public MosaicAdapter(Context context, ArrayList<MosaicItem> items, OnMosaicChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MosaicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MosaicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(MosaicViewHolder holder, int position) {
        Glide.with(context).load(Uri.parse("file:///android_asset/mosaic/image/" + items.get(position).fileName)).into(holder.image);
        // The border is set on every bind, so a recycled cell never keeps an old one.
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.drawable.border_view : R.drawable.border_black_view);
    }

    public final class MosaicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;

        public MosaicViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.thumb_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int previous = selectedPosition;
            // The holder's adapter position is read at click time rather than taken from the bind.
            selectedPosition = getAdapterPosition();
            // Both cells are rebound so the old border clears and the new one shows. Tapping the
            // selected cell again just rebinds it and reports it again.
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            listener.onMosaicChanged(items.get(selectedPosition));
        }
    }
}
