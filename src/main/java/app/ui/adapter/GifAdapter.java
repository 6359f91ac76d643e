/*
 * Recycler adapter for a list of animated previews. Each row shows a BlendItem's title, and Glide
 * plays its gif into a rounded image. Taps are handed to an ItemActionListener built with this
 * adapter, the row position and type 2. The listener field stores the caller's callback as a
 * GifAdapterListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.BlendItem;
import app.photo.edit.ActivityCallbacks;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import ui.action.ItemActionListener;

public final class GifAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<BlendItem> items;
    public GifAdapterListener listener;

    public final class GifViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;
        public GifViewHolder(View v) {
            super(v);
            this.image = (RoundedImageView) v.findViewById(R.id.ivImage);
            this.title = (TextView) v.findViewById(R.id.tvTitle);
        }
    }


    public interface GifAdapterListener {
        /**
         * Receives the position of the chosen row.
         */
        void onModeChosen(int position);
    }

    /**
     * The ActivityCallbacks passed in is stored as a GifAdapterListener, so it must implement that
     * interface. The raw list must hold BlendItem, or binding throws ClassCastException.
     */
    public GifAdapter(Context context, ArrayList list, ActivityCallbacks listener) {
        this.context = context;
        this.items = list;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wraps the view that a_2.d returns for R.layout.item_gif in a new holder.
        return new GifViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.item_gif, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GifViewHolder) holder).title.setText(items.get(position).title);
        // asGif makes Glide decode the source as an animated GIF. When a recycled holder is
        // rebound, Glide cancels the earlier load into that image view.
        Glide.with(this.context).asGif().load(items.get(position).gif)
                .into(((GifViewHolder) holder).image);
        // A new click handler is attached on every bind and captures the position at bind time.
        holder.itemView.setOnClickListener(new ItemActionListener(this, position, 2));
    }

    @Override
    public final int getItemCount() {
        // The count follows the list passed in, so callers must notify the adapter after changing
        // that list.
        return items.size();
    }
}
