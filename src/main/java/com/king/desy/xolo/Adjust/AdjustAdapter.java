/*
 * Binds each AdjustItem to a row: the icon comes from the drawable resource id in assetName and
 * the label from fileName. The row at selectedPosition gets the main color on its border and
 * title; other rows get a transparent border and a black title. Each bind attaches a new
 * ItemClickListener holding the adapter and that row's position.
 */
package com.king.desy.xolo.Adjust;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import java.util.ArrayList;

import app.adjust.ui.AdjustItem;
import app.adjust.ui.ItemClickListener;
import k4.t_2;
import color.photo.roview.RoundedImageView;

/**
 * The eight adjust tools; a tap selects one (ItemClickListener type 0).
 */
public final class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.ViewHolder> {
    public ArrayList<AdjustItem> items;
    public Context context;
    public ItemListener listener;
    public int selectedPosition = 0;

    /**
     * The t_2 argument is stored as an ItemListener, which compiles only because t_2 implements
     * that interface. ItemListener itself declares no methods.
     */
    public AdjustAdapter(Context context, ArrayList<AdjustItem> items, t_2 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdjustItem item = items.get(position);
        holder.image.setImageResource(item.assetName);
        holder.title.setText(item.fileName);
        // The highlight is decided only while binding, so a changed selectedPosition shows only
        // once the affected rows are bound again.
        if (selectedPosition == position) {
            holder.image.setBorderColor(context.getColor(R.color.mainColor));
            holder.title.setTextColor(context.getColor(R.color.mainColor));
        } else {
            holder.image.setBorderColor(Color.TRANSPARENT);
            holder.title.setTextColor(context.getColor(R.color.black));
        }
        // The position is captured at bind time; if rows move without being rebound, a click
        // reports the old position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 0));
    }

    public interface ItemListener {
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
        }
    }
}
