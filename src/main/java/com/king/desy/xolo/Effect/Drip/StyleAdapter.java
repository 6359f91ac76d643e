/*
 * Lists the drip shape images, loading each path with Glide into a rounded thumbnail and drawing a
 * border in the main color on the row at selectedPosition. Each row click goes to an
 * ItemActionListener built from this adapter and that row's position.
 */
package com.king.desy.xolo.Effect.Drip;

import ui.action.ItemActionListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.blur.EditorActionHandler;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;

import com.king.desy.xolo.R;

import compat.ThemeColors;

import java.util.ArrayList;

public final class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<String> items;
    public Context context;
    public ItemClickListener clickListener;
    /**
     * Starts at 0, so the first shape shows as chosen, matching the shape DripActivity applies
     * first. Rows only repaint when rebound, so a change needs a notify call.
     */
    public int selectedPosition = 0;

    public StyleAdapter(Context context, ArrayList items, EditorActionHandler clickListener) {
        this.context = context;
        // Kept by reference, so later changes to the caller's list show after a notify.
        this.items = items;
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onImagePicked(int position, String path);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.splash_view, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Glide.with(context).load(items.get(position)).into(itemViewHolder.image);
        if (selectedPosition == position) {
            itemViewHolder.image.setBorderColor(ThemeColors.ColorCompat.getColor(context, R.color.mainColor));
        } else {
            // Color 0 is transparent and clears a border left on a reused holder.
            itemViewHolder.image.setBorderColor(0);
        }
        itemViewHolder.itemView.setOnClickListener(new ItemActionListener(this, position, 1));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            ImageView ad = itemView.findViewById(R.id.ivAd);
            ImageView pro = itemView.findViewById(R.id.ivPro);
            title.setVisibility(View.GONE);
            // FIT_END aligns the thumbnail to the bottom, as applyMaskResult aligns the shape.
            image.setScaleType(ImageView.ScaleType.FIT_END);
            image.setBackground(context.getDrawable(R.color.graayyy));
        }
    }

}
