package com.king.desy.xolo.Effect.Silhouette;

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
import fendavio.EffectItemClickListener;
import model.BackdropGroup;

/**
 * The silhouette backgrounds of one group. A tap goes through fendavio.EffectItemClickListener,
 * whose default type hands the image path to the callback (app.callbacks3.CallbackDispatcher).
 */
public final class SilhouetteEffectPresenter extends RecyclerView.Adapter<SilhouetteEffectPresenter.ViewHolder> {
    public Context context;
    public BackdropGroup group;
    public SilhouetteEffectCallback callback;
    public int selectedPosition = 0;

    /**
     * Marks the object that handles a pick; the click listener casts it back to
     * app.callbacks3.CallbackDispatcher.
     */
    public interface SilhouetteEffectCallback {
    }

    public SilhouetteEffectPresenter(Context context, BackdropGroup group, SilhouetteEffectCallback callback) {
        this.context = context;
        this.group = group;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(group.items.get(position).title);
        // The first cell opens the gallery instead of showing a background.
        if (position == 0) {
            Glide.with(context).load(R.drawable.iv_picker).into(holder.image);
        } else {
            Glide.with(context).load(AssetReader.join("silhoutte/", "thumb/", group.items.get(position).thumb)).into(holder.image);
        }
        holder.proIcon.setVisibility(group.items.get(position).isPro ? View.VISIBLE : View.GONE);
        holder.adIcon.setVisibility(!group.items.get(position).isPro && group.items.get(position).isAd ? View.VISIBLE : View.GONE);
        holder.image.setBorderColor(selectedPosition == position ? context.getColor(R.color.mainColor) : 0);
        holder.itemView.setOnClickListener(new EffectItemClickListener(this, position, group, 2));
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
