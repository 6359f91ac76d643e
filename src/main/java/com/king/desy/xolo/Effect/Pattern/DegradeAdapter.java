/*
 * Binds BackdropItem entries to card views: each row loads its image from the degrade asset folder
 * with Glide, shows a pro or ad badge, and draws a border when it is the selected row.
 * selectedIndex is the only shared state. A tap moves it, rebinds the old and new rows, and
 * reports the position and asset path to the listener. The owning screen can also set
 * selectedIndex and call the listener itself to preselect a row without a tap.
 */
package com.king.desy.xolo.Effect.Pattern;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.BackdropItem;
import compat.ThemeColors;
import app.startup.AssetReader;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.ArrayList;

public final class DegradeAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<BackdropItem> items;
    /**
     * Position of the highlighted row; the default 0 highlights the first row before any tap.
     */
    public int selectedIndex = 0;
    public OnDegradeSelectedListener listener;

    public DegradeAdapter(Context context, ArrayList<BackdropItem> items, OnDegradeSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DegradeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DegradeViewHolder viewHolder = (DegradeViewHolder) holder;

        // position indexes items directly, so items must not change size without a matching notify
        // call.
        viewHolder.title.setText(items.get(position).title);

        Glide.with(context)
                .load(AssetReader.joinPath(new String[]{"degrade/", "image/", items.get(position).image, ".png"}))
                .into(viewHolder.image);

        // Pro wins over ad, so an item flagged both shows only the pro badge.
        if (items.get(position).isPro) {
            viewHolder.proIcon.setVisibility(View.VISIBLE);
            viewHolder.adIcon.setVisibility(View.GONE);} else if (items.get(position).isAd) {
            viewHolder.adIcon.setVisibility(View.VISIBLE);
            viewHolder.proIcon.setVisibility(View.GONE);
        } else {
            viewHolder.proIcon.setVisibility(View.GONE);
            viewHolder.adIcon.setVisibility(View.GONE);}

        if (selectedIndex == position) {
            // Both branches set every view they touch, so a recycled holder never keeps the
            // previous row's highlight.
            viewHolder.image.setBorderColor(ThemeColors.ColorCompat.resolve(context,R.color.mainColor));
            viewHolder.image.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.title.setTextColor(context.getColor(R.color.mainColor));
        } else {
            // Border colour 0 has zero alpha, so unselected cards show no visible border.
            viewHolder.image.setBorderColor(0);
            viewHolder.image.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.title.setTextColor(context.getColor(R.color.black));
        }

        // The lambda keeps the position from this bind. For example, tapping row 3 while row 0 is
        // selected rebinds rows 0 and 3 and passes 3 to the listener.
        viewHolder.itemView.setOnClickListener(v -> {
            int oldIndex = selectedIndex;
            selectedIndex = position;

            notifyItemChanged(oldIndex);
            notifyItemChanged(selectedIndex);

            // The path pieces match those in the Glide load above, so the listener gets the same
            // asset the card shows.
            listener.onItemSelected(position, AssetReader.joinPath(new String[]{"degrade/", "image/", items.get(position).image, ".png"}));
        });

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The second argument carries the asset path built for the tapped item, not a separate
     * identifier.
     */
    public interface OnDegradeSelectedListener {
        void onItemSelected(int position, String id);
    }

    public static final class DegradeViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;
        public TextView title;
        public ImageView adIcon,proIcon;

        public DegradeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            adIcon = itemView.findViewById(R.id.ivAd);
            proIcon = itemView.findViewById(R.id.ivPro);
        }
    }
}
