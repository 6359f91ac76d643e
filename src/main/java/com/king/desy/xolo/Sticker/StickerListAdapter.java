/*
 * Binds the first backdrop section's items as category thumbnails. Each icon comes from the assets
 * folder stIcon/image/ and carries a lock badge. The row at selectedIndex gets the highlighted
 * border, and taps go to an ItemClickListener built with this adapter, the position and that
 * section.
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

import java.util.ArrayList;

import app.effect.listeners.ItemClickListener;
import model.BackdropItem;
import model.BackdropSection;

/**
 * The sticker categories: the icons of the first section (stIcon/image/), each with its lock badge;
 * a tap marks the category and reports it through ItemClickListener.
 */
public final class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.CategoryViewHolder> {

    public interface OnStickerSelectListener {
        void onItemSelected(int position, String path);
    }

    public final Context context;
    public final ArrayList<BackdropSection> sections;
    public final OnStickerSelectListener listener;
    /**
     * Starts at 0, so the first category is highlighted before any tap, matching StickerActivity's
     * initial selectSticker(0).
     */
    public int selectedIndex;

    public StickerListAdapter(Context context, ArrayList<BackdropSection> sections, OnStickerSelectListener listener) {
        this.context = context;
        this.sections = sections;
        this.listener = listener;
    }

    /**
     * Rebinds every row, for example after lock flags or selectedIndex change.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Only the first section counts. An empty section list shows no rows instead of failing on
        // get(0).
        return sections.isEmpty() ? 0 : sections.get(0).items.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        BackdropItem item = sections.get(0).items.get(position);
        Glide.with(context).load(Uri.parse("file:///android_asset/stIcon/image/" + item.image)).into(holder.image);
        // The badge shows for pro or ad items. When both flags are set, the pro badge wins.
        holder.badge.setVisibility(item.isPro || item.isAd ? View.VISIBLE : View.GONE);
        holder.badge.setImageResource(item.isPro ? R.drawable.ic_badge_pro : R.drawable.ic_badge_ad);
        // Every bound row sets its border both ways, so a recycled view never keeps an old
        // highlight.
        holder.itemView.setBackgroundResource(position == selectedIndex ? R.drawable.border_view : R.drawable.border_black_view);
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, sections.get(0), 2));
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView badge;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.thumb_image);
            badge = itemView.findViewById(R.id.thumb_badge);
        }
    }
}
