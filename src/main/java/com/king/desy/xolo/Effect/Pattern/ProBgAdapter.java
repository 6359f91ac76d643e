/*
 * Binds the pattern groups to card views and loads each image from the proBg asset folder with
 * Glide. Every group holds the same item list, so the row at a position reads the item at that
 * same position from its group. Items flagged pro or ad get a badge and a plain style. The
 * selection border from selectedIndex only appears on unflagged rows. Taps are handed to
 * ItemClickListener together with this adapter, the position and the group.
 */
package com.king.desy.xolo.Effect.Pattern;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.BackdropGroup;
import compat.ThemeColors;
import app.effect.listeners.ItemClickListener;
import app.startup.AssetReader;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.m_2;
import com.king.desy.xolo.R;

import java.util.ArrayList;

/**
 * One row per group entry (row p shows item p of the shared list).
 */
public final class ProBgAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<BackdropGroup> groups;
    /**
     * Compared with position during bind; only rows with neither flag can show the highlight.
     */
    public int selectedIndex = 0;
    public ProBgMarker listener;

    /**
     * m_2 implements ProBgMarker.
     */
    public ProBgAdapter(Context context, ArrayList<BackdropGroup> groups, m_2 listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * Marks the handler of a pick; app.effect.listeners.ItemClickListener casts it back to m_2.
     */
    public interface ProBgMarker {
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same splash_view layout as DegradeAdapter; this holder also reads the ic_adjust view.
        return new ProBgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ProBgViewHolder viewHolder = (ProBgViewHolder) holder;

        // Parsing adds one group after each item, so whenever group position exists, the shared
        // list also holds an item at position. For example, row 2 shows the third parsed entry.
        BackdropGroup group = groups.get(position);

        viewHolder.title.setText(group.items.get(position).title);
        Glide.with(context)
                .load(AssetReader.joinPath(new String[]{"proBg/", "image/", group.items.get(position).image, ".png"}))
                .into(viewHolder.image);

        // Pro wins over ad, so an item flagged both shows only the pro badge.
        if (group.items.get(position).isPro) {
            viewHolder.proIcon.setVisibility(View.VISIBLE);
            viewHolder.adIcon.setVisibility(View.GONE);} else if (group.items.get(position).isAd) {
            viewHolder.adIcon.setVisibility(View.VISIBLE);
            viewHolder.proIcon.setVisibility(View.GONE);
        } else {
            viewHolder.proIcon.setVisibility(View.GONE);
            viewHolder.adIcon.setVisibility(View.GONE);}

        // Flagged items take the plain style before the selection check. For example, an ad item
        // at selectedIndex 0 keeps a zero-alpha border and a black title.
        if (group.items.get(position).isAd) {
            viewHolder.image.setBorderColor(0);
            viewHolder.image.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.title.setTextColor(context.getColor(R.color.black));

    } else  if (group.items.get(position).isPro) {
            viewHolder.image.setBorderColor(0);
            viewHolder.image.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.title.setTextColor(context.getColor(R.color.black));
        } else  if (selectedIndex == position) {
            viewHolder.image.setBorderColor(ThemeColors.ColorCompat.resolve(context,R.color.mainColor));
            viewHolder.image.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.adjustIcon.setVisibility(View.GONE);
            viewHolder.title.setTextColor(context.getColor(R.color.mainColor));
        } else {
            viewHolder.image.setBorderColor(0);
            viewHolder.image.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.adjustIcon.setVisibility(View.GONE);
            viewHolder.title.setTextColor(context.getColor(R.color.black));
        }


        // A tap marks the row and hands its pattern to the listener (m_2 8), which checks the
        // pro and ad flags and loads it.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, group, 0));

    }

    @Override
    public final int getItemCount() {
        // Equals the number of parsed items, because parsing adds one group per item.
        return groups.size();
    }

    public final class ProBgViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;
        public TextView title;
        public ImageView proIcon, adIcon, adjustIcon;

        public ProBgViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            adjustIcon = itemView.findViewById(R.id.ic_adjust);
            adIcon = itemView.findViewById(R.id.ivAd);
            proIcon = itemView.findViewById(R.id.ivPro);
        }
    }
}
