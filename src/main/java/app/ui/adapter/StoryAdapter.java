package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import color.photo.roview.RoundedImageView;

import com.king.desy.xolo.R;

import java.util.ArrayList;

import model.BlendItem;

/**
 * Shows story cards with an image and title. It has no listener of its own; a tap opens
 * StoriesActivity at the tapped position.
 */
public final class StoryAdapter extends RecyclerView.e_2 {
    public Context context;
    public ArrayList<BlendItem> items;

    public StoryAdapter(Context context, ArrayList<BlendItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public final RecyclerView.z_2 g(RecyclerView parent, int viewType) {
        return new StoryViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.item_story, parent, false));
    }

    @Override
    public final void f(RecyclerView.z_2 holder, int position) {
        ((StoryViewHolder) holder).image.setImageResource(items.get(position).imageRes);
        ((StoryViewHolder) holder).title.setText(items.get(position).title);
        // Type 0 makes ItemClickHandler treat this adapter as a StoryAdapter and start the
        // activity.
        holder.a_5.setOnClickListener(new ItemClickHandler(this, position, 0));
    }

    @Override
    public final int a() {
        return items.size();
    }

    public final class StoryViewHolder extends RecyclerView.z_2 {
        public RoundedImageView image;
        public TextView title;
        public StoryViewHolder(View v) {
            super(v);
            this.image = (RoundedImageView) v.findViewById(R.id_2.ivImage);
            this.title = (TextView) v.findViewById(R.id_2.tvTitle);
        }
    }
}
