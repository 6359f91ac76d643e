package com.king.desy.xolo.Ratio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.R;

import java.util.ArrayList;

import app.startup.AssetReader;
import model.BackdropItem;
import model.BackdropSection;

/**
 * The collage's background categories (colour, gradient, backdrop, then the tile groups): the
 * items of the first section of imosaic.json, each with its pro and ad badge.
 */
public final class RatioTabAdapter extends RecyclerView.Adapter<RatioTabAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<BackdropSection> sections;
    public final RatioAdapter.OnRatioSelectedListener listener;

    public RatioTabAdapter(Context context, ArrayList<BackdropSection> sections, RatioAdapter.OnRatioSelectedListener listener) {
        this.context = context;
        this.sections = sections;
        this.listener = listener;
    }

    /**
     * Rebinds the badges after an unlock.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BackdropItem item = sections.get(0).items.get(position);
        holder.title.setText(item.title);
        Glide.with(context).load(AssetReader.buildPath(new String[]{"imosaic/", "image/", item.image, ".png"})).into(holder.image);
        holder.pro.setVisibility(item.isPro ? View.VISIBLE : View.GONE);
        holder.ad.setVisibility(!item.isPro && item.isAd ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> listener.onRatioSelected(position, item.image));
    }

    @Override
    public int getItemCount() {
        return sections == null || sections.isEmpty() ? 0 : sections.get(0).items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final ImageView pro;
        public final ImageView ad;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img);
            title = view.findViewById(R.id.title);
            pro = view.findViewById(R.id.ivPro);
            ad = view.findViewById(R.id.ivAd);
        }
    }
}
