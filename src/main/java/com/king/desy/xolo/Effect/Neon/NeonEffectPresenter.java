package com.king.desy.xolo.Effect.Neon;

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
 * The neon frames of one group. A tap goes through fendavio.EffectItemClickListener type 0, which
 * checks the pro and locked flags and loads the frame's two halves over the cut-out.
 */
public final class NeonEffectPresenter extends RecyclerView.Adapter<NeonEffectPresenter.ViewHolder> {
    public Context context;
    public BackdropGroup group;
    public NeonEffectCallback callback;
    public int selectedPosition = 0;

    /**
     * Marks the object that handles a pick. The click listener casts it back to
     * app.editor.clicks.ActivityCallbacks to reach the screen.
     */
    public interface NeonEffectCallback {
    }

    public NeonEffectPresenter(Context context, BackdropGroup group, NeonEffectCallback callback) {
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
        Glide.with(context).load(AssetReader.join("neon/", "thumb/", group.items.get(position).thumb)).into(holder.image);
        holder.proIcon.setVisibility(group.items.get(position).isPro ? View.VISIBLE : View.GONE);
        holder.adIcon.setVisibility(!group.items.get(position).isPro && group.items.get(position).isAd ? View.VISIBLE : View.GONE);
        holder.image.setBorderColor(selectedPosition == position ? context.getColor(R.color.mainColor) : 0);
        holder.itemView.setOnClickListener(new EffectItemClickListener(this, position, group, 0));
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
