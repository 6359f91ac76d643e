/*
 * Shows drip background thumbnails from dripBg/image/ in cells of the shared
 * EffectListAdapter.ViewHolder layout. onBindViewHolder takes the group at the row's position and
 * reads the item at that same position. It sets the title, image, pro or ad badge and selection
 * outline, then gives the cell a DripItemClickListener built with this adapter, the position and
 * the group. The outlined row, selected, is the only state kept between binds.
 */
package com.king.desy.xolo.Effect.Drip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.drip.DripItemClickListener;
import app.startup.AssetReader;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.m_2;
import com.king.desy.xolo.Effect.EffectListAdapter.ViewHolder;
import com.king.desy.xolo.R;

import model.BackdropGroup;

import java.util.ArrayList;

/**
 * The drip backgrounds, one row per group entry (row p shows item p). A tap goes through
 * app.drip.DripItemClickListener to the listener, which checks the flags and loads it.
 */
public final class DripBgAdapter extends RecyclerView.Adapter<ViewHolder> {
    public Context context;
    public ArrayList<BackdropGroup> groups;
    public OnBackgroundSelectListener listener;
    /**
     * The row drawn with the main-colour border. It starts at 0, and the outline moves only after
     * this changes and the list is rebound.
     */
    public int selected = 0;

    /**
     * Marks the handler of a pick; the click listener casts it back to
     * com.google.android.material.textfield.m_2.
     */
    public interface OnBackgroundSelectListener {
    }

    public DripBgAdapter(Context context, ArrayList<BackdropGroup> groups, m_2 listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BackdropGroup group = groups.get(position);
        holder.title.setText(group.items.get(position).title);
        Glide.with(context).load(AssetReader.join("dripBg/", "image/", group.items.get(position).image)).into(holder.image);
        holder.proIcon.setVisibility(group.items.get(position).isPro ? View.VISIBLE : View.GONE);
        // The ad badge shows only for free items, so a pro item shows the pro badge alone even if
        // isAd is set.
        holder.adIcon.setVisibility(!group.items.get(position).isPro && group.items.get(position).isAd ? View.VISIBLE : View.GONE);
        // 0 is a fully transparent colour, so cells that are not selected show no outline.
        holder.image.setBorderColor(selected == position ? context.getColor(R.color.mainColor) : 0);
        holder.itemView.setOnClickListener(new DripItemClickListener(this, position, group));
    }

    @Override
    public int getItemCount() {
        // One row per group, so the count follows groups, not items.
        return groups.size();
    }
}
