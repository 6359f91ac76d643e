/*
 * Recycler adapter for story entries: each row shows a BlendItem's drawable and title. A tap goes
 * through ItemClickHandler with type 0, which opens StoriesActivity with the row position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import color.photo.roview.RoundedImageView;

import com.king.desy.xolo.R;

import java.util.ArrayList;

import model.BlendItem;

public final class StoryAdapter extends RecyclerView.Adapter {
    /**
     * ItemClickHandler also uses this context to build and start the Intent.
     */
    public Context context;
    public ArrayList<BlendItem> items;

    public StoryAdapter(Context context, ArrayList<BlendItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wraps the view that a_2.d returns for R.layout.item_story in a new holder.
        return new StoryViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.item_story, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StoryViewHolder) holder).image.setImageResource(items.get(position).imageRes);
        ((StoryViewHolder) holder).title.setText(items.get(position).title);
        // Type 0 makes ItemClickHandler cast the owner to StoryAdapter, so this adapter must be
        // passed together with that type.
        holder.itemView.setOnClickListener(new ItemClickHandler(this, position, 0));
    }

    @Override
    public final int getItemCount() {
        // The count follows the list passed in, so callers must notify the adapter after changing
        // that list.
        return items.size();
    }

    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;
        public StoryViewHolder(View v) {
            super(v);
            this.image = (RoundedImageView) v.findViewById(R.id.ivImage);
            this.title = (TextView) v.findViewById(R.id.tvTitle);
        }
    }
}
