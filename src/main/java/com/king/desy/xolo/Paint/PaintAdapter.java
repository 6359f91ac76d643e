package com.king.desy.xolo.Paint;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import java.util.List;

/**
 * The paint colours (hex strings); selectedIndex is marked and a tap reports the colour.
 */
public final class PaintAdapter extends RecyclerView.Adapter<PaintAdapter.PaintViewHolder> {

    public interface OnColorSelectedListener {
        void onColorPicked(int color);
    }

    public final Context context;
    public final List<String> colors;
    public final OnColorSelectedListener listener;
    public int selectedIndex;

    public PaintAdapter(Context context, List<String> colors, OnColorSelectedListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public PaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaintViewHolder(LayoutInflater.from(context).inflate(R.layout.color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PaintViewHolder holder, int position) {
        holder.swatch.setBackgroundColor(Color.parseColor(colors.get(position)));
        holder.itemView.setBackgroundResource(position == selectedIndex ? R.drawable.border_view : R.drawable.border_black_view);
    }

    public final class PaintViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;

        public PaintViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.color_swatch);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedIndex = getAdapterPosition();
            notifyDataSetChanged();
            listener.onColorPicked(Color.parseColor(colors.get(selectedIndex)));
        }
    }
}
