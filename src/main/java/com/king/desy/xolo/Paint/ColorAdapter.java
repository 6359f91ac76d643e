/*
 * Shows colour swatches built from hex strings and marks the one that was tapped. Each holder
 * registers itself as its row's click listener, so a tap updates the shared selectedIndex, rebinds
 * the list to move the frame, and then reports the parsed colour. Subclasses can preset
 * selectedIndex to mark a swatch before any tap.
 */
package com.king.desy.xolo.Paint;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import java.util.ArrayList;

/**
 * A row of colour swatches (hex strings); a tap marks the swatch and reports its colour.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public final Context context;
    public final ArrayList<String> colors;
    public final OnColorSelectedListener listener;
    /**
     * -1 matches no row, so no swatch is framed until a tap or a subclass sets an index.
     */
    public int selectedIndex = -1;

    public ColorAdapter(Context context, ArrayList<String> colors, OnColorSelectedListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(context).inflate(R.layout.color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, such as one
        // without a leading '#', so every entry in colors must be a valid colour string.
        holder.swatch.setBackgroundColor(Color.parseColor(colors.get(position)));
        holder.itemView.setBackgroundResource(position == selectedIndex ? R.drawable.border_view : R.drawable.border_black_view);
    }

    /**
     * Not static, so a tap can write the adapter's selectedIndex and reach colors and listener
     * directly.
     */
    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;

        public ColorViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.color_swatch);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row that is being removed, or whose layout is pending, has no adapter position;
            // the tap is dropped instead of indexing with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            selectedIndex = getAdapterPosition();
            // Rebinding every row clears the old frame and draws the new one before the colour is
            // handed on.
            notifyDataSetChanged();
            // The listener receives the parsed int colour, not the hex string.
            listener.onColorSelected(Color.parseColor(colors.get(selectedIndex)));
        }
    }
}
