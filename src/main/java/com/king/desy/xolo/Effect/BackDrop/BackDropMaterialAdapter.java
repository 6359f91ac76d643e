/*
 * Same cell binding as the backdrop adapter, but thumbnails come from the backdrop asset folder
 * and clicks go to an EffectItemClickListener, which also gets a trailing 0 argument.
 * onCreateViewHolder wraps splash_view in a BackDropMaterialViewHolder, and onBindViewHolder shows
 * the picker icon in cell 0 and a thumbnail elsewhere, then sets the badges and the highlight. A
 * cell is highlighted only when its position equals selectedPosition and its entry is neither pro
 * nor ad. Any change to selectedPosition appears only after the affected rows are rebound.
 */
package com.king.desy.xolo.Effect.BackDrop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backdrop.EffectItemClickListener;

import color.photo.roview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.m_2;
import com.king.desy.xolo.R;

import model.BackDropItem;
import app.startup.AssetReader;

import java.util.ArrayList;

public final class BackDropMaterialAdapter extends RecyclerView.Adapter {

    /**
     * Starts at 1, so the first non-picker cell is highlighted until something public sets another
     * value and the rows are rebound.
     */
    public int selectedPosition = 1;
    public ArrayList<BackDropItem> items;
    public BackDropMaterialListener listener;
    public Context context;

    /**
     * The m_2 argument is stored in a BackDropMaterialListener field, so the compiler requires m_2
     * to implement that interface; the list is kept as given, not copied.
     */
    public BackDropMaterialAdapter(Context ctx, ArrayList backDropItems, m_2 backDropListener) {

        this.context = ctx;
        this.items = backDropItems;
        this.listener = backDropListener;
    }


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BackDropMaterialViewHolder holder2 = (BackDropMaterialViewHolder) holder;

        // The entry comes from items.get(position).entries.get(position), so both lists must be
        // longer than the position; for example, position 2 reads entry 2 of the third item.
        final BackDropItem item = this.items.get(position);

        // The picker cell gets a blank title and the iv_picker icon, yet its badge and border
        // still follow entries.get(0).
        if (position == 0) {
            holder2.title.setText("");
            // The first cell shows the picker icon instead of a thumbnail
            Integer pickerIcon = R.drawable.iv_picker;
            Glide.with(this.context).load(pickerIcon).into(holder2.image);
        } else {
            holder2.title.setText(item.entries.get(position).title);
            // The thumbnail path joins the backdrop folder, the thumb subfolder, the entry's thumb
            // name and .png through AssetReader.
            Glide.with(context).load(AssetReader.assetPath(new String[]{"backdrop/", "thumb/", item.entries.get(position).thumb, ".png"})).into(holder2.image);
        }

        // If an entry is both pro and ad, only the pro badge shows; every branch sets both badges,
        // so recycled views keep no stale badge.
        if (item.entries.get(position).isPro) {
            holder2.proBadge.setVisibility(View.VISIBLE);
            holder2.adBadge.setVisibility(View.GONE);
        }
        else if (item.entries.get(position).isAd) {
            holder2.adBadge.setVisibility(View.VISIBLE);
            holder2.proBadge.setVisibility(View.GONE);
        }else{
            holder2.proBadge.setVisibility(View.GONE);
            holder2.adBadge.setVisibility(View.GONE);
        }

        // Ad and pro entries always get a transparent border and black title, so they never look
        // selected.
        if (item.entries.get(position).isAd) {
            holder2.image.setBorderColor(Color.TRANSPARENT);
            holder2.image.setBackground(context.getDrawable(R.color.graayyy));
            holder2.title.setTextColor(context.getColor(R.color.black));
        }
        else if (item.entries.get(position).isPro) {
            holder2.image.setBorderColor(Color.TRANSPARENT);
            holder2.image.setBackground(context.getDrawable(R.color.graayyy));
            holder2.title.setTextColor(context.getColor(R.color.black));
        }
        else{
            // With selectedPosition 1, a plain entry at position 1 gets a mainColor border and
            // title; every other plain cell is reset to transparent and black.
            if (this.selectedPosition == position) {

                holder2.image.setBorderColor(androidx.core.content.ContextCompat.getColor(context, R.color.mainColor));
                holder2.image.setBackground(context.getDrawable(R.color.graayyy));
                holder2.title.setTextColor(context.getColor(R.color.mainColor));
            } else {
                holder2.image.setBorderColor(Color.TRANSPARENT);
                holder2.image.setBackground(context.getDrawable(R.color.graayyy));
                holder2.title.setTextColor(context.getColor(R.color.black));
            }
        }

        // Rebuilt on each bind so the listener carries the position and item this view now shows.
        holder2.itemView.setOnClickListener(new EffectItemClickListener(this, position, item, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = androidx.fragment.app.a_2.d(parent, R.layout.splash_view, parent, false);
        BackDropMaterialViewHolder backDropMaterialViewHolder = new BackDropMaterialViewHolder(inflate);

        return backDropMaterialViewHolder;
    }



    public final class BackDropMaterialViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;
        public ImageView proBadge,adBadge;
        public TextView title;

        /**
         * Resolves the image, title and badge views once per inflated layout.
         */
        public BackDropMaterialViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.img);
            this.title = view.findViewById(R.id.title);
            this.adBadge = view.findViewById(R.id.ivAd);
            this.proBadge = view.findViewById(R.id.ivPro);
        }
    }

    /**
     * Marks the handler of a pick; the click listener casts it back to
     * com.google.android.material.textfield.m_2.
     */
    public interface BackDropMaterialListener {
    }

}
