/*
 * Binds the backdrop list built by ExposureActivity into RecyclerView rows, one row per list
 * entry. Position 0 is a fixed picker tile; every other position shows the thumbnail asset named
 * by the detail at the same index. Each row gets a pro or ad badge from that detail's flags, and
 * selectedPosition picks which unlocked row is highlighted. Clicks go to AdItemClickListener along
 * with this adapter, the position and the entry.
 */
package com.king.desy.xolo.Exposure;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import app.editor.core.DispatchListener;

import model.BackdropGroup;

import app.startup.AssetReader;

import ads.AdItemClickListener;

public final class ExposureAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<BackdropGroup> groups;
    /**
     * Starts at 1, so the first backdrop after the picker tile is highlighted before any click;
     * after changing it a notify call is needed to redraw.
     */
    public int selectedPosition = 1;
    public SelectionListener listener;

    /**
     * Callback for a chosen row; the constructor stores a DispatchListener in this field, so that
     * class has to implement this interface.
     */
    public interface SelectionListener {
        void onItemSelected(int position, String path);
    }

    public ExposureAdapter(Context context, ArrayList<BackdropGroup> groups, DispatchListener listener) {
        this.context = context;
        // The activity's list is kept by reference, so its in-place flag edits show after
        // notifyDataSetChanged.
        this.groups = groups;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.splash_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every entry shares one details list, so the detail for this row is taken as
        // details.get(position), not from the entry itself.
        BackdropGroup group = groups.get(position);

        // The picker tile shows a drawable instead of a thumbnail but still takes its title from
        // the first detail.
        if (position == 0) {
            viewHolder.titleView.setText(group.details.get(0).title);
            Glide.with(context).load(R.drawable.iv_picker).into(viewHolder.thumb);
        } else {
            viewHolder.titleView.setText(group.details.get(position).title);
            Glide.with(context)
                    .load(AssetReader.path(new String[]{"exposure/", "thumb/", group.details.get(position).thumb})).into(viewHolder.thumb);
        }

        // Pro wins over ad for the badge: an item with both flags shows only the pro badge.
        if (group.details.get(position).isPro){
            viewHolder.proBadge.setVisibility(View.VISIBLE);
            viewHolder.adBadge.setVisibility(View.GONE);
        }else if (group.details.get(position).isAd){
            viewHolder.adBadge.setVisibility(View.VISIBLE);
            viewHolder.proBadge.setVisibility(View.GONE);
        }
        else {
            viewHolder.proBadge.setVisibility(View.GONE);
            viewHolder.adBadge.setVisibility(View.GONE);
        }

        // Locked items, ad or pro, never get the highlight even when selected; only an unlocked
        // row at selectedPosition gets the main-colour border and text.
        if (group.details.get(position).isAd) {
            viewHolder.thumb.setBorderColor(Color.TRANSPARENT);
            viewHolder.thumb.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.titleView.setTextColor(context.getColor(R.color.black));
        }else if (group.details.get(position).isPro){
            viewHolder.thumb.setBorderColor(Color.TRANSPARENT);
            viewHolder.thumb.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.titleView.setTextColor(context.getColor(R.color.black));

        } else if (selectedPosition == position) {
            viewHolder.thumb.setBorderColor(ContextCompat.getColor(context, R.color.mainColor));
            viewHolder.thumb.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.adjustIcon.setVisibility(View.GONE);
            viewHolder.titleView.setTextColor(context.getColor(R.color.mainColor));
        } else {
            viewHolder.thumb.setBorderColor(Color.TRANSPARENT);
            viewHolder.thumb.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.adjustIcon.setVisibility(View.GONE);
            viewHolder.titleView.setTextColor(context.getColor(R.color.black));
        }

        // A new listener is set on every bind so a recycled view carries the current position and
        // entry.
        viewHolder.itemView.setOnClickListener(new AdItemClickListener(this, position, group));
    }

    @Override
    public final int getItemCount() {
        // Equals the total number of details, since the activity adds one entry per detail.
        return groups.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView thumb;
        public ImageView adjustIcon, proBadge, adBadge;
        public TextView titleView;

        /**
         * Looks up the thumbnail, adjust icon, title and both badges in the splash_view layout
         * once per holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.img);
            adjustIcon = itemView.findViewById(R.id.ic_adjust);
            titleView = itemView.findViewById(R.id.title);
            adBadge = itemView.findViewById(R.id.ivAd);
            proBadge = itemView.findViewById(R.id.ivPro);
        }
    }
}
