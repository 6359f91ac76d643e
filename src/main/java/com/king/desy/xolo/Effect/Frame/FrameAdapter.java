package com.king.desy.xolo.Effect.Frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import app.startup.AssetReader;
import model.BackdropGroup;

/**
 * The frame list. A tap marks the frame and hands its image path to the listener
 * (app.bridge.EditorCallbacks kind 5), which checks the flags and loads it.
 */
public final class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    public Context context;
    public BackdropGroup group;
    public OnFrameClickListener listener;
    public int selectedPosition = 0;

    public interface OnFrameClickListener {
        void loadThumbnail(int position, String path);
    }

    public FrameAdapter(Context context, BackdropGroup group, OnFrameClickListener listener) {
        this.context = context;
        this.group = group;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(group.items.get(position).title);
        Glide.with(context).load(AssetReader.join("frames/", "thumb/", group.items.get(position).thumb)).into(holder.image);
        holder.proIcon.setVisibility(group.items.get(position).isPro ? View.VISIBLE : View.GONE);
        holder.adIcon.setVisibility(!group.items.get(position).isPro && group.items.get(position).isAd ? View.VISIBLE : View.GONE);
        holder.image.setBorderColor(selectedPosition == position ? context.getColor(R.color.mainColor) : 0);
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.loadThumbnail(selectedPosition, AssetReader.join("frames/", "image/", group.items.get(selectedPosition).image));
        });
    }

    @Override
    public int getItemCount() {
        return group.items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;
        public ImageView proIcon, adIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            proIcon = itemView.findViewById(R.id.ivPro);
            adIcon = itemView.findViewById(R.id.ivAd);
        }
    }
}
