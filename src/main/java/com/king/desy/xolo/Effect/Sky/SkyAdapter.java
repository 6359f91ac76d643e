/*
 * Lists the sky images from sky/ for one group. A tap marks the cell through the base adapter's
 * select, which returns the image path. The adapter's selectedPosition and that path then go to
 * the listener.
 */
package com.king.desy.xolo.Effect.Sky;

import android.content.Context;
import android.view.View;

import com.king.desy.xolo.Effect.EffectListAdapter;

import model.BackdropGroup;

/**
 * The sky list. A tap marks the sky and hands its image path to the listener
 * (app.blur.EditorActionHandler), which checks the flags and loads it.
 */
public final class SkyAdapter extends EffectListAdapter {
    public Listener listener;

    public interface Listener {
        void onImagePicked(int position, String path);
    }

    public SkyAdapter(Context context, BackdropGroup group, Listener listener) {
        super(context, group, "sky/");
        this.listener = listener;
    }

    @Override
    public View.OnClickListener clickListener(ViewHolder holder, int position) {
        return v -> {
            // select runs first, so selectedPosition already names the tapped cell when the
            // listener reads it.
            String path = select(holder);
            listener.onImagePicked(selectedPosition, path);
        };
    }
}
