/*
 * Recycler adapter that uses Glide to show each ImageItem's image in a list_all_image row. Taps
 * are reported by position to OnImageClickListener through an ImageItemClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import app.model.ImageItem;

public final class ImageListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ImageItem> items;
    public OnImageClickListener listener;

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView preview;
        public ImageViewHolder(View v) {
            super(v);
            preview = (ImageView) v.findViewById(R.id.preview);
        }
    }


    public interface OnImageClickListener {
        /**
         * Called with the bound position of the tapped row.
         */
        void onImageClick(int position);
    }

    public ImageListAdapter(Context context, ArrayList<ImageItem> list, OnImageClickListener listener) {
        this.context = context;
        this.items = list;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wraps the view that a_2.d returns for R.layout.list_all_image.
        return new ImageViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.list_all_image, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading into the holder's ImageView replaces any earlier load for a recycled row. A
        // fresh click listener captures this position.
        Glide.with(context).load(items.get(position).image).into(((ImageViewHolder) holder).preview);
        holder.itemView.setOnClickListener(new ImageItemClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        // The adapter keeps the caller's list by reference, so the count follows that list.
        return items.size();
    }
}
