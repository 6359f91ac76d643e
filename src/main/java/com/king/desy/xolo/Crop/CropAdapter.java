/*
 * Shows the labels of the LabeledItem list and keeps one selectedPosition, starting at 0. A tap
 * stores the new position, rebinds every row so both the old and new rows recolour, then passes
 * the item to the listener.
 */
package com.king.desy.xolo.Crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.photo.edit.LabeledItem;

import com.king.desy.xolo.R;

import java.util.ArrayList;

/**
 * The aspect presets under the crop window; the selected one is drawn in the main colour.
 */
public final class CropAdapter extends RecyclerView.Adapter<CropAdapter.ViewHolder> {
    public Context context;
    public ArrayList<LabeledItem> items;
    public OnCropListener listener;
    /**
     * Starts at 0, so the first preset shows as selected before any tap.
     */
    public int selectedPosition;

    public interface OnCropListener {
        void onCropSelected(LabeledItem item);
    }

    public CropAdapter(Context context, ArrayList<LabeledItem> items, OnCropListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.label.setText(items.get(position).label);
        holder.label.setTextColor(context.getColor(selectedPosition == position ? R.color.mainColor : R.color.black));
        holder.itemView.setOnClickListener(v -> {
            // A row without an adapter position ignores the tap.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = holder.getAdapterPosition();
            // A full rebind recolours both the previously selected row and the new one.
            notifyDataSetChanged();
            // The listener must be non-null; it gets the item at the position just stored.
            listener.onCropSelected(items.get(selectedPosition));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public ViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.tvCrop);
        }
    }
}
