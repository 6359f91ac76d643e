/*
 * Shows thumbnail drawables from a list of resource ids in a RecyclerView, one square tile per id,
 * sized from the AppConfig design dimensions. The tile whose position equals selectedPosition gets
 * a border in the main colour; every other tile gets a transparent border. Each bind attaches a
 * new click listener to the tile's frame, built from this adapter and the bound position.
 */
package com.king.desy.xolo.Effect.Sketch;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import color.photo.roview.RoundedImageView;

import com.king.desy.xolo.R;

import java.util.ArrayList;

import k4.t_2;
import compat.ThemeColors;
import app.startup.AppConfig;

public final class SketchAdapter extends RecyclerView.Adapter<SketchAdapter.ViewHolder> {
    public ArrayList<Integer> items;
    public Context context;
    public ItemClickListener listener;
    public AppConfig config;
    /**
     * At -1 no tile matches, so every border stays transparent; nothing in this class changes the
     * value.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public SketchAdapter(Context context, ArrayList<Integer> items, t_2 listener) {
        this.config = AppConfig.getInstance();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imageView.setImageResource(items.get(position));

        // Only the border colour depends on selection; both branches set the same gray background.
        if (selectedPosition == position) {
            holder.imageView.setBorderColor(ThemeColors.ColorCompat.get(context, R.color.mainColor));
            holder.imageView.setBackground(context.getDrawable(R.color.graayyy));
        } else {
            holder.imageView.setBorderColor(Color.TRANSPARENT);
            holder.imageView.setBackground(context.getDrawable(R.color.graayyy));
        }

        // The position is captured when the tile is bound, so the listener sees that position
        // until the tile is bound again.
        holder.frameView.setOnClickListener(new app.adjust.ui.ItemClickListener(this, position, 2));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.frame_list_item, parent, false));
    }

    /**
     * Declares no methods.
     */
    public interface ItemClickListener {
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frameView;
        public RoundedImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            frameView = (FrameLayout) itemView.findViewById(R.id.frame);
            imageView = (RoundedImageView) itemView.findViewById(R.id.image);
            // Clears any background that the layout gives the frame.
            frameView.setBackgroundResource(0);

            // Tiles scale with the design size; for a 1080 by 1920 design, a tile is 225 pixels
            // square with 7-pixel margins on every side.
            int itemSize = ((config.designWidth * 150) / 720);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
            layoutParams.leftMargin = layoutParams.rightMargin = ((config.designWidth * 5) / 720);
            layoutParams.topMargin = layoutParams.bottomMargin = ((config.designHeight * 5) / 1280);
            frameView.setLayoutParams(layoutParams);
        }
    }
}
