package com.king.desy.xolo.Effect.Overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.OverlayItemClickListener;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import app.startup.AssetReader;
import model.BackdropGroup;

/**
 * The overlay list. A tap goes through ads.OverlayItemClickListener, which marks the overlay and
 * hands its image path to the listener.
 */
public final class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.ViewHolder> {
    public Context context;
    public BackdropGroup group;
    public OnItemSelectedListener listener;
    public int selectedPosition = 0;

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String path);
    }

    public OverlayAdapter(Context context, BackdropGroup group, OnItemSelectedListener listener) {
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
        Glide.with(context).load(AssetReader.join("overlay/", "thumb/", group.items.get(position).thumb)).into(holder.image);
        holder.proIcon.setVisibility(group.items.get(position).isPro ? View.VISIBLE : View.GONE);
        holder.adIcon.setVisibility(!group.items.get(position).isPro && group.items.get(position).isAd ? View.VISIBLE : View.GONE);
        holder.image.setBorderColor(selectedPosition == position ? context.getColor(R.color.mainColor) : 0);
        holder.itemView.setOnClickListener(new OverlayItemClickListener(this, position, group));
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
