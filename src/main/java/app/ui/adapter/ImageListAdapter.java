package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import java.util.ArrayList;

import app.model.ImageItem;

/**
 * Shows each ImageItem's image as a preview, and a tap reports the row position to
 * OnImageClickListener.
 */
public final class ImageListAdapter extends RecyclerView.e_2 {
    public Context context;
    public ArrayList<ImageItem> items;
    public OnImageClickListener listener;

    public final class ImageViewHolder extends RecyclerView.z_2 {
        public ImageView preview;
        public ImageViewHolder(View v) {
            super(v);
            preview = (ImageView) v.findViewById(R.id_2.preview);
        }
    }


    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    public ImageListAdapter(Context context, ArrayList<ImageItem> list, OnImageClickListener listener) {
        this.context = context;
        this.items = list;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.z_2 g(RecyclerView parent, int viewType) {
        return new ImageViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.list_all_image, parent, false));
    }

    @Override
    public final void f(RecyclerView.z_2 holder, int position) {
        com.bumptech.glide.b_2.e(context).k(items.get(position).image).y(((ImageViewHolder) holder).preview);
        // A new listener is set on every bind, so a recycled row reports its current position and
        // not an old one.
        holder.a_5.setOnClickListener(new ImageItemClickListener(this, position));
    }

    @Override
    public final int a() {
        return items.size();
    }
}
