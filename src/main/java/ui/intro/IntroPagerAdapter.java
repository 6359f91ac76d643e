/*
 * RecyclerView adapter for the intro pager that shows one full-page image per entry of a list of
 * drawable resource ids. onCreateViewHolder inflates the page layout into a PageViewHolder.
 * onBindViewHolder sets the image at the bound position, and getItemCount reports the list size,
 * so pages and images match one to one.
 */
package ui.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import java.util.ArrayList;

public final class IntroPagerAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Image resources of the intro pages
     */
    public ArrayList<Integer> images;

    public IntroPagerAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Sets the page image
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder() always builds a PageViewHolder.
        IntroPagerAdapter.PageViewHolder vh = (IntroPagerAdapter.PageViewHolder) holder;
        // The position indexes the list directly, which holds because getItemCount returns this
        // list's size.
        final Integer introPage = this.images.get(position);
        // The Integer is unboxed here, so a null entry would throw.
        vh.image.setImageResource(introPage);
    }

    /**
     * Inflates the page layout into a new holder
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new IntroPagerAdapter.PageViewHolder(
                inflater.inflate(R.layout.layout_screen, parent, false));
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public final class PageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public PageViewHolder(View itemView) {
            super(itemView);
            // The ImageView is looked up once per holder and reused on each bind.
            this.image = itemView.findViewById(R.id.intro);
        }
    }
}
