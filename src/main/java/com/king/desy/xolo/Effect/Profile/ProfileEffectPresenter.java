package com.king.desy.xolo.Effect.Profile;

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
 * The profile frames of one group. A tap goes through fendavio.EffectItemClickListener type 1,
 * which hands the frame's image path to the callback.
 */
public final class ProfileEffectPresenter extends RecyclerView.Adapter<ProfileEffectPresenter.ViewHolder> {
    public Context context;
    public BackdropGroup group;
    public ProfileEffectCallback callback;
    public int selectedPosition = 0;

    /**
     * Receives the picked frame's position and image path (k4.t_2 kind 8 checks the flags and
     * loads it).
     */
    public interface ProfileEffectCallback {
        void onItemSelected(int position, String path);
    }

    public ProfileEffectPresenter(Context context, BackdropGroup group, ProfileEffectCallback callback) {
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
        Glide.with(context).load(AssetReader.join("profile/", "thumb/", group.items.get(position).thumb)).into(holder.image);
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
