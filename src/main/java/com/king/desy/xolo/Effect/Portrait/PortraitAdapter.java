package com.king.desy.xolo.Effect.Portrait;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backdrop.EffectItemClickListener;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import app.startup.AssetReader;
import model.BackdropGroup;

/**
 * The portrait art list. A tap goes through backdrop.EffectItemClickListener kind 1, which checks
 * the flags and loads the art and its mask.
 */
public final class PortraitAdapter extends RecyclerView.Adapter<PortraitAdapter.ViewHolder> {
    public Context context;
    public BackdropGroup group;
    public Listener listener;
    public int selectedPosition = 0;

    /**
     * Marks the handler of a pick; the click listener casts it back to app.blur.EditorActionHandler
     * to reach the screen.
     */
    public interface Listener {
    }

    public PortraitAdapter(Context context, BackdropGroup group, Listener listener) {
        this.context = context;
        this.group = group;
        this.listener = listener;
    }

    public final void update() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(group.items.get(position).title);
        Glide.with(context).load(AssetReader.join("dripArt/", "image/", group.items.get(position).image, ".png")).into(holder.image);
        holder.proIcon.setVisibility(group.items.get(position).isPro ? View.VISIBLE : View.GONE);
        holder.adIcon.setVisibility(!group.items.get(position).isPro && group.items.get(position).isAd ? View.VISIBLE : View.GONE);
        holder.image.setBorderColor(selectedPosition == position ? context.getColor(R.color.mainColor) : 0);
        holder.itemView.setOnClickListener(new EffectItemClickListener(this, position, group, 1));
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
