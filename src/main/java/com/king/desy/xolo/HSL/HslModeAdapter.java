/*
 * Shows one swatch per hue in colors. A tap records the adapter position, rebinds every row so
 * only that row is framed in mainColor, and passes the 0-based position to the listener.
 */
package com.king.desy.xolo.HSL;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

/**
 * The colour bands of the HSL screen, one swatch each; the selected one is framed.
 */
public final class HslModeAdapter extends RecyclerView.Adapter<HslModeAdapter.ViewHolder> {
    public Context context;
    public int[] colors;
    public OnModeSelectedListener listener;
    /**
     * Starts at 0, so the first swatch is framed before any tap.
     */
    public int selectedPosition;

    public interface OnModeSelectedListener {
        void onModeChosen(int position);
    }

    public HslModeAdapter(Context context, int[] colors, OnModeSelectedListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hsl_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each entry is a hue in degrees, shown at full saturation and value: 120 gives pure
        // green.
        holder.swatch.setBackgroundColor(Color.HSVToColor(new float[]{colors[position], 1.0f, 1.0f}));
        holder.itemView.setBackgroundColor(context.getColor(selectedPosition == position ? R.color.mainColor : R.color.white));
        holder.itemView.setOnClickListener(v -> {
            // A row that is being removed or laid out has no position, and its tap is dropped.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = holder.getAdapterPosition();
            // A full rebind clears the frame from the previously selected row.
            notifyDataSetChanged();
            listener.onModeChosen(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView swatch;

        public ViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.img);
        }
    }
}
