/*
 * Lists one overlay group through EffectListAdapter, with images under overlay/. It keeps the
 * listener that receives the picked position and image path.
 */
package com.king.desy.xolo.Effect.Overlay;

import android.content.Context;
import android.view.View;

import ads.OverlayItemClickListener;

import com.king.desy.xolo.Effect.EffectListAdapter;

import model.BackdropGroup;

/**
 * The overlay list. A tap goes through ads.OverlayItemClickListener, which marks the overlay and
 * hands its image path to the listener.
 */
public final class OverlayAdapter extends EffectListAdapter {
    public OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String path);
    }

    public OverlayAdapter(Context context, BackdropGroup group, OnItemSelectedListener listener) {
        super(context, group, "overlay/");
        this.listener = listener;
    }

    @Override
    public View.OnClickListener clickListener(ViewHolder holder, int position) {
        // A new listener per bind takes this adapter, the bound position and the group.
        return new OverlayItemClickListener(this, position, group);
    }
}
