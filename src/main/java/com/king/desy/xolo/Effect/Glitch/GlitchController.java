/*
 * Adapts GlitchUtils' effect values into list cells, each showing the effect's thumbnail and its
 * index string. The cell at selectedPosition is outlined in the main colour and every other cell
 * gets a transparent border. Every bind hands a fresh EffectClickListener both this adapter and
 * the holder, and the tap itself is handled there.
 */
package com.king.desy.xolo.Effect.Glitch;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import color.photo.roview.RoundedImageView;
import glitch.EffectClickListener;
import glitch.GlitchUtils;

/**
 * The glitch effects in GlitchUtils order, one thumbnail each; a tap goes to EffectClickListener.
 */
public final class GlitchController extends RecyclerView.Adapter<GlitchController.EffectItem> {
    public final Context context;
    public final GlitchHost host;
    /**
     * One cell per entry, in the order _values() returns them; getItemCount and every bind index
     * this array directly.
     */
    public final int[] effects = GlitchUtils._values();
    /**
     * -1 matches no position, so nothing is outlined at first. The border is set only while
     * binding, so a new value shows once the cells are rebound.
     */
    public int selectedPosition = -1;

    public GlitchController(Context context, GlitchHost host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return effects.length;
    }

    @NonNull
    @Override
    public EffectItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent only
        // supplies the layout params.
        return new EffectItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EffectItem holder, int position) {
        holder.image.setImageResource(GlitchUtils.getThumbnailResId(effects[position]));
        holder.title.setText(GlitchUtils.toIndexString(effects[position]));
        holder.image.setBorderColor(selectedPosition == position ? context.getColor(R.color.mainColor) : Color.TRANSPARENT);
        // Replaced on each bind, since a recycled holder may now show a different effect.
        holder.itemView.setOnClickListener(new EffectClickListener(this, holder));
    }

    public interface GlitchHost {
    }

    public static final class EffectItem extends RecyclerView.ViewHolder {
        public final RoundedImageView image;
        public final TextView title;

        public EffectItem(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
        }
    }
}
