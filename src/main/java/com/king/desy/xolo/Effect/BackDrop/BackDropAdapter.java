/*
 * Fills RecyclerView cells with backdrop choices. onCreateViewHolder wraps the splash_view layout
 * in a BackDropViewHolder, and onBindViewHolder fills it from items: a picker icon in cell 0 and
 * an asset thumbnail in every other cell. Each cell gets a pro or ad badge, and it is highlighted
 * when its position matches selectedPosition and its entry is neither pro nor ad. Clicks go to a
 * BackdropItemClickListener built from this adapter, the position and the item, and any change to
 * selectedPosition shows only once the rows are rebound.
 */
package com.king.desy.xolo.Effect.BackDrop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backdrop.BackdropItemClickListener;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import model.BackDropItem;
import app.startup.AssetReader;

import java.util.ArrayList;

public final class BackDropAdapter extends RecyclerView.Adapter {

    /**
     * Starts at 1, so before any click the first non-picker cell is highlighted if its entry is
     * neither pro nor ad; it is public, so it can be set from outside the adapter.
     */
    public int selectedPosition = 1;
    /**
     * Only the row count comes from this list; each cell's entry is then looked up in the item's
     * entries by the same position.
     */
    public ArrayList<BackDropItem> items;
    public BackDropListener listener;
    public Context context;

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show once the adapter
     * is notified.
     */
    public BackDropAdapter(Context ctx, ArrayList backFinallys, BackDropListener backDropListener) {

        this.context = ctx;
        this.items = backFinallys;
        this.listener = backDropListener;
    }


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BackDropViewHolder holder2 = (BackDropViewHolder) holder;

        // Each cell reads items.get(position) and then that item's entries.get(position), so
        // position 3 uses entry 3 of the fourth item; both lists must be longer than the position.
        final BackDropItem item = this.items.get(position);

        // Cell 0 is the picker, with a blank title and the iv_picker drawable, but its badges and
        // styling below still come from entries.get(0).
        if (position == 0) {
            holder2.title.setText("");
            // The first cell shows the picker icon instead of a thumbnail
            Integer pickerIcon = R.drawable.iv_picker;
            Glide.with(this.context).load(pickerIcon).into(holder2.image);
        } else {
            holder2.title.setText(item.entries.get(position).title);
            // AssetReader builds the thumbnail path from the background folder, the thumb
            // subfolder, the entry's thumb name and a .png suffix.
            Glide.with(context).load(AssetReader.assetPath(new String[]{"background/", "thumb/", item.entries.get(position).thumb, ".png"})).into(holder2.image);
        }

        // Pro wins over ad, so an entry flagged as both shows only the pro badge; with neither
        // flag both badges are hidden, so a recycled view never keeps an old badge.
        if (item.entries.get(position).isPro) {
            holder2.proBadge.setVisibility(View.VISIBLE);
            holder2.adBadge.setVisibility(View.GONE);
        }
        else if (item.entries.get(position).isAd) {
            holder2.adBadge.setVisibility(View.VISIBLE);
            holder2.proBadge.setVisibility(View.GONE);
        }else{
            holder2.proBadge.setVisibility(View.GONE);
            holder2.adBadge.setVisibility(View.GONE);
        }

        // Pro and ad entries are never highlighted, even when position equals selectedPosition.
        if (item.entries.get(position).isAd) {
            holder2.image.setBorderColor(Color.TRANSPARENT);
            holder2.image.setBackground(context.getDrawable(R.color.graayyy));
            holder2.title.setTextColor(context.getColor(R.color.black));
        }
        else if (item.entries.get(position).isPro) {
            holder2.image.setBorderColor(Color.TRANSPARENT);
            holder2.image.setBackground(context.getDrawable(R.color.graayyy));
            holder2.title.setTextColor(context.getColor(R.color.black));
        }
        else{
            // Example: with selectedPosition 1, a plain entry at position 1 gets the mainColor
            // border and title, while one at position 2 is reset to transparent and black.
            if (this.selectedPosition == position) {

                holder2.image.setBorderColor(androidx.core.content.ContextCompat.getColor(context, R.color.mainColor));
                holder2.image.setBackground(context.getDrawable(R.color.graayyy));
                holder2.title.setTextColor(context.getColor(R.color.mainColor));
            } else {
                holder2.image.setBorderColor(Color.TRANSPARENT);
                holder2.image.setBackground(context.getDrawable(R.color.graayyy));
                holder2.title.setTextColor(context.getColor(R.color.black));
            }
        }

        // A new listener is set on every bind, so a recycled view reports its current position and
        // item.
        holder2.itemView.setOnClickListener(new BackdropItemClickListener(this, position, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = androidx.fragment.app.a_2.d(parent, R.layout.splash_view, parent, false);
        BackDropViewHolder backDropViewHolder = new BackDropViewHolder(inflate);

        return backDropViewHolder;
    }



    public final class BackDropViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;
        public ImageView proBadge,adBadge;
        public TextView title;

        /**
         * Looks up the image, title and both badge views once, so binding only reads these fields.
         */
        public BackDropViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.img);
            this.title = view.findViewById(R.id.title);
            this.adBadge = view.findViewById(R.id.ivAd);
            this.proBadge = view.findViewById(R.id.ivPro);
        }
    }

    public interface BackDropListener {
        void onImagePicked(int position, String path);
    }

}
