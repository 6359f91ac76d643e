/*
 * Binds each saved image path to a grid cell. Glide loads the picture straight from its path. The
 * cell and its menu icon each get a listener built with this adapter and the row position, and the
 * callback passed in is the hook the activity supplies for those taps.
 */
package com.king.desy.xolo.Download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.List;

import ui.action.ItemActionListener;
import ui.action.ItemSelectListener;

/**
 * The saved images: a tap on a picture opens it, a tap on its menu icon offers to delete it.
 */
public final class CreationAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list the activity refills in place. The adapter reads it live, so size and contents
     * follow each refresh once notifyDataSetChanged is called.
     */
    public List<String> paths;
    public DownloadListener.Callback callback;

    public final class CreationViewHolder extends RecyclerView.ViewHolder {
        public ImageView preview;
        public ImageView menu;
        public CreationViewHolder(View v) {
            super(v);
            this.preview = (ImageView) v.findViewById(R.id.preview);
            this.menu = (ImageView) v.findViewById(R.id.menu);
        }
    }

    public CreationAdapter(Context context, List<String> paths, DownloadListener.Callback callback) {
        this.context = context;
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreationViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.item_creation, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(paths.get(position)).into(((CreationViewHolder) holder).preview);
        // Listeners are rebuilt on every bind, so the position they capture matches the row now
        // shown.
        holder.itemView.setOnClickListener(new ItemActionListener(this, position, 0));
        ((CreationViewHolder) holder).menu.setOnClickListener(new ItemSelectListener(this, position, 0));
    }

    @Override
    public final int getItemCount() {
        return paths.size();
    }
}
