/*
 * Shows the mosaic effects of one section as a grid of thumbnails, each with an optional lock
 * badge. Only the first section in groups is ever read, for the row count, for each row's item and
 * for the click handler. Each bound row gets an ItemClickListener that carries its position and
 * that section. The adapter holds the marked row in selectedIndex, and refreshSelection rebinds
 * every row so the frame follows it.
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

import app.effect.listeners.ItemClickListener;
import model.BackdropItem;
import model.BackdropSection;

/**
 * The mosaic effects: the icons of the first section (imosaic/image/), each with its lock badge; a
 * tap marks the effect and hands it to the loader through ItemClickListener.
 */
public final class MosaicListAdapter extends RecyclerView.Adapter<MosaicListAdapter.EffectViewHolder> {

    /**
     * Receives the picked effect as its position in the section and a path string.
     */
    public interface MosaicLoader {
        void onItemSelected(int position, String path);
    }

    public final Context context;
    public final ArrayList<BackdropSection> groups;
    public final MosaicLoader listener;
    /**
     * Row whose frame is drawn with border_view; it starts at 0, so the first effect is marked
     * before any tap.
     */
    public int selectedIndex;

    public MosaicListAdapter(Context context, ArrayList<BackdropSection> groups, MosaicLoader listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * Rebinds every row, so a new selectedIndex moves the highlighted frame and badge changes show
     * up.
     */
    public final void refreshSelection() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty groups list yields no rows instead of failing on groups.get(0); otherwise the
        // count is the size of the first section alone.
        return groups.isEmpty() ? 0 : groups.get(0).items.size();
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        // The position is the bind position, so it indexes straight into the first section's
        // items.
        BackdropItem item = groups.get(0).items.get(position);
        // The item's image name is wrapped into an asset URI ending in .png, so an image named,
        // for example, "m3" loads from the mosaic image folder as m3.png.
        Glide.with(context).load(Uri.parse("file:///android_asset/imosaic/image/" + item.image + ".png")).into(holder.image);
        // The badge shows if the effect is locked either way; when isPro and isAd are both true,
        // the next line picks the pro icon.
        holder.badge.setVisibility(item.isPro || item.isAd ? View.VISIBLE : View.GONE);
        holder.badge.setImageResource(item.isPro ? R.drawable.ic_badge_pro : R.drawable.ic_badge_ad);
        // Recycled rows are always given one of the two frames, so no stale highlight is carried
        // over from another position.
        holder.itemView.setBackgroundResource(position == selectedIndex ? R.drawable.border_view : R.drawable.border_black_view);
        // The listener captures the bind-time position, which stays correct because every
        // selection change rebinds all rows.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, groups.get(0), 1));
    }

    public static final class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView badge;

        public EffectViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.thumb_image);
            badge = itemView.findViewById(R.id.thumb_badge);
        }
    }
}
