/*
 * Base adapter shared by the effect item lists. Subclasses supply only the tap action, while this
 * class binds the title, thumbnail, badges and selection outline from one BackdropGroup. Assets
 * are looked up under folder, with thumbnails from thumb/ for the list and full images from image/
 * through select. select and selectedPosition link binding to a subclass's tap handler: select
 * records the tapped row, redraws the list and returns the path the subclass passes on.
 */
package com.king.desy.xolo.Effect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import app.startup.AssetReader;
import model.BackdropGroup;

/**
 * The item list of the frame, PixLab, sky, overlay, profile, neon, silhouette and portrait
 * screens: one cell per item of the group, its thumb from folder/thumb/, the pro or video badge,
 * the picked cell outlined. What a tap does is each list's own (clickListener).
 */
public abstract class EffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.ViewHolder> {
    public Context context;
    public BackdropGroup group;
    public final String folder;
    /**
     * Starts at 0, so the first item is outlined before any tap.
     */
    public int selectedPosition = 0;

    public EffectListAdapter(Context context, BackdropGroup group, String folder) {
        this.context = context;
        this.group = group;
        this.folder = folder;
    }

    /** The click listener of the cell at position. */
    public abstract View.OnClickListener clickListener(ViewHolder holder, int position);

    /** Marks the tapped cell; returns its image path, folder/image/<image>. */
    public final String select(ViewHolder holder) {
        // Reads the holder's position at tap time rather than the bound one, so the right item is
        // picked even after rows move.
        selectedPosition = holder.getAdapterPosition();
        // A full redraw, so both the old and the new outlined cells update.
        notifyDataSetChanged();
        return AssetReader.join(folder, "image/", group.items.get(selectedPosition).image);
    }

    /** Shows the item's thumb, folder/thumb/<thumb>. */
    public void loadThumb(ImageView image, int position) {
        Glide.with(context).load(AssetReader.join(folder, "thumb/", group.items.get(position).thumb)).into(image);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(group.items.get(position).title);
        loadThumb(holder.image, position);
        holder.proIcon.setVisibility(group.items.get(position).isPro ? View.VISIBLE : View.GONE);
        // The ad badge shows only for free items, so a pro item never shows both badges.
        holder.adIcon.setVisibility(!group.items.get(position).isPro && group.items.get(position).isAd ? View.VISIBLE : View.GONE);
        holder.image.setBorderColor(selectedPosition == position ? context.getColor(R.color.mainColor) : 0);
        // The subclass listener is made once per bind and captures this holder and position.
        View.OnClickListener click = clickListener(holder, position);
        holder.itemView.setOnClickListener(v -> {
            // Skips taps on a cell already removed from the list, where select would read index
            // NO_POSITION, which is -1.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                click.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return group.items.size();
    }

    /**
     * Cell views from splash_view; DripBgAdapter uses this holder too.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;
        public ImageView proIcon, adIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            proIcon = itemView.findViewById(R.id.ivPro);
            adIcon = itemView.findViewById(R.id.ivAd);
        }
    }
}
