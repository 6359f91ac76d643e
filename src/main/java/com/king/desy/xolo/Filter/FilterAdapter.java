/*
 * Adapts the activity's group list to filter rows: row N shows the item at index N of its group's
 * item list, which relies on every group sharing the full list. Row 0 shows a fixed placeholder
 * image, and the other rows load their thumb from assets with Glide. Each row shows a pro or ad
 * badge, and the border and text colour change for the row at selectedPosition. Each bind attaches
 * a fresh EffectItemClickListener that carries the row position and group.
 */
package com.king.desy.xolo.Filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.BackdropGroup;
import app.startup.AssetReader;
import compat.ThemeColors;

import backdrop.EffectItemClickListener;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.ArrayList;

public final class FilterAdapter extends RecyclerView.Adapter {

    public ArrayList<BackdropGroup> items;
    public Context context;
    public FilterSelectionListener listener;
    /**
     * A row is highlighted only when its position equals this value and its item has neither the
     * ad nor the pro flag; 0 marks the first row at start.
     */
    public int selectedPosition = 0;

    public FilterAdapter(Context context, ArrayList<BackdropGroup> items, FilterSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;
        public ImageView proBadge;
        public ImageView adBadge;
        public FilterViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            adBadge = itemView.findViewById(R.id.ivAd);
            proBadge = itemView.findViewById(R.id.ivPro);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so viewType is ignored and every row uses the same holder.
        return new FilterViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.splash_view, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        BackdropGroup group = items.get(position);

        // Row 0 always shows the iv_no drawable in place of a loaded thumb, but its badges and
        // colours still follow item 0's flags.
        if (position == 0) {
            viewHolder.title.setText(group.items.get(0).title);
            viewHolder.image.setImageResource(R.drawable.iv_no);
        }
        else {
            viewHolder.title.setText(group.items.get(position).title);
            // The asset path is built from "filters/", "thumb/" and the item's thumb name, which
            // is the part kept after the slash during parsing.
            Glide.with(context).load(AssetReader.buildPath(new String[]{"filters/", "thumb/", group.items.get(position).thumb})).into(viewHolder.image);
        }

        // Pro takes priority: when both flags are set, only the pro badge is shown.
        if(group.items.get(position).isPro) {
            viewHolder.proBadge.setVisibility(View.VISIBLE);
            viewHolder.adBadge.setVisibility(View.GONE);
        }else if(group.items.get(position).isAd){
            viewHolder.adBadge.setVisibility(View.VISIBLE);
            viewHolder.proBadge.setVisibility(View.GONE);
        }else{
            viewHolder.proBadge.setVisibility(View.GONE);
            viewHolder.adBadge.setVisibility(View.GONE);
        }

        // Locked items, whether ad or pro, never get the selection border, even at
        // selectedPosition.
        if (group.items.get(position).isAd) {
            viewHolder.image.setBorderColor(0);
            viewHolder.image.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.title.setTextColor(context.getColor(R.color.black));
        }
        else if (group.items.get(position).isPro) {
            viewHolder.image.setBorderColor(0);
            viewHolder.image.setBackground(context.getDrawable(R.color.graayyy));
            viewHolder.title.setTextColor(context.getColor(R.color.black));
        }
        else {
            if (selectedPosition == position) {
                viewHolder.image.setBorderColor(ThemeColors.ColorCompat.getColor(context, R.color.mainColor));
                viewHolder.image.setBackground(context.getDrawable(R.color.graayyy));
                viewHolder.title.setTextColor(context.getColor(R.color.mainColor));
            }
            else {
                viewHolder.image.setBorderColor(0);
                viewHolder.image.setBackground(context.getDrawable(R.color.graayyy));
                viewHolder.title.setTextColor(context.getColor(R.color.black));
            }
        }

        // A new listener is made on every bind, so it always holds the position this holder
        // currently shows.
        viewHolder.itemView.setOnClickListener(new EffectItemClickListener(this, position, group, 2));
    }

    @Override
    public final int getItemCount() {
        // One row per group, which with the shared list equals the total number of filter items.
        return items.size();
    }

    /**
     * Has no methods; the activity passes an ActionDispatcher as this listener.
     */
    public interface FilterSelectionListener {
    }
}
