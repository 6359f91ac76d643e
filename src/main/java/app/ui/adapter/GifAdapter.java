package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.AnimatedImage;
import model.BlendItem;
import app.photo.edit.ActivityCallbacks;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.m_2;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import ui.action.ItemActionListener;

/**
 * Lists items, each with a title and an animated preview loaded from the item's gif.
 */
public final class GifAdapter extends RecyclerView.e_2 {
    public Context context;
    public ArrayList<BlendItem> items;
    public GifAdapterListener listener;

    public final class GifViewHolder extends RecyclerView.z_2 {
        public RoundedImageView image;
        public TextView title;
        public GifViewHolder(View v) {
            super(v);
            this.image = (RoundedImageView) v.findViewById(R.id_2.ivImage);
            this.title = (TextView) v.findViewById(R.id_2.tvTitle);
        }
    }


    public interface GifAdapterListener { }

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
    public final RecyclerView.z_2 g(RecyclerView parent, int viewType) {
        return new GifViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.item_gif, parent, false));
    }

    @Override
    public final void f(RecyclerView.z_2 holder, int position) {
        ((GifViewHolder) holder).title.setText(items.get(position).title);
        m_2 requestManager = com.bumptech.glide.b_2.e(this.context);
        ((com.bumptech.glide.l_2) new com.bumptech.glide.l_2<>(requestManager.a, requestManager, AnimatedImage.class, requestManager.b)
                .v(m_2.l).B(items.get(position).gif).i())
                .y(((GifViewHolder) holder).image);
        // The listener is reset on each bind so it carries this row's position, with type 2.
        holder.a_5.setOnClickListener(new ItemActionListener(this, position, 2));
    }

    @Override
    public final int a() {
        return items.size();
    }
}
