/*
 * Binds sticker file names to thumbnails in the grid. Each name is resolved under the assets
 * folder stickers/image/ and loaded with Glide. Taps go to an ItemClickHandler built with this
 * adapter and the bound position.
 */
package com.king.desy.xolo.Sticker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.List;

import app.ui.adapter.ItemClickHandler;

/**
 * The grid of stickers of one category (file names under stickers/image/); a tap reports the
 * sticker's asset path through ItemClickHandler.
 */
public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    /**
     * Receives the tapped position and a path string. The adapter keeps the listener in a public
     * field, where other classes can reach it.
     */
    public interface OnStickerSelectedListener {
        void onItemSelected(int position, String path);
    }

    public final Context context;
    public final List<String> stickers;
    public final OnStickerSelectedListener listener;

    public StickerAdapter(Context context, List<String> stickers, OnStickerSelectedListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing rather than failing.
        return stickers == null ? 0 : stickers.size();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // Names must be file names relative to stickers/image/, as StickerActivity.selectSticker
        // produces them.
        Glide.with(context).load(Uri.parse("file:///android_asset/stickers/image/" + stickers.get(position))).into(holder.image);
        // A new handler is attached on each bind, so a recycled row always reports its current
        // position.
        holder.itemView.setOnClickListener(new ItemClickHandler(this, position, 1));
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.thumb_image);
        }
    }
}
