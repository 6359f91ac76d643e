/*
 * Lists the canvas ratio presets, each as an icon and a label. The row equal to selectedPosition
 * shows the item's count icon and a mainColor label, and the others show order and black. Each
 * bound row gets an ItemClickListener holding this adapter, the bind-time position and the kind 4.
 */
package com.king.desy.xolo.Ratio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adjust.ui.ItemClickListener;
import app.photo.edit.LabeledItem;

import com.king.desy.xolo.R;

import java.util.List;

/**
 * The ratio presets; a tap resizes the canvas of the screen that holds the listener (handled in
 * ItemClickListener).
 */
public final class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.ViewHolder> {
    public Context context;
    public List<LabeledItem> ratios;
    public Listener listener;
    /**
     * Defaults to 0, so the first preset (1:1 in RatioActivity's list) is highlighted at the
     * start.
     */
    public int selectedPosition;

    /**
     * Hears a pick among background categories (the collage's tabs).
     */
    public interface OnRatioSelectedListener {
        void onRatioSelected(int position, String id);
    }

    /**
     * The dispatcher that resizes the canvas; ItemClickListener reads its target and kind.
     */
    public interface Listener {
    }

    public RatioAdapter(Context context, List<LabeledItem> ratios, Listener listener) {
        this.context = context;
        this.ratios = ratios;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ratio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LabeledItem item = ratios.get(position);
        boolean selected = selectedPosition == position;
        // The LabeledItem fields are used as they are named: count when selected and order
        // otherwise, both as drawable resources.
        holder.icon.setImageResource(selected ? item.count : item.order);
        holder.label.setText(item.label);
        holder.label.setTextColor(context.getColor(selected ? R.color.mainColor : R.color.black));
        // The position given is the one at bind time, so it stays correct only while the list is
        // rebound after a selection changes.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 4));
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.img);
            label = view.findViewById(R.id.title);
        }
    }
}
