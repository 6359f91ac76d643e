/*
 * Lists one neon group's frames through EffectListAdapter, with images under neon/. It also holds
 * the pick handler, which its click listener reaches through this adapter.
 */
package com.king.desy.xolo.Effect.Neon;

import android.content.Context;
import android.view.View;

import com.king.desy.xolo.Effect.EffectListAdapter;

import fendavio.EffectItemClickListener;
import model.BackdropGroup;

/**
 * The neon frames of one group. A tap goes through fendavio.EffectItemClickListener type 0, which
 * checks the pro and locked flags and loads the frame's two halves over the cut-out.
 */
public final class NeonEffectPresenter extends EffectListAdapter {
    public NeonEffectCallback callback;

    /**
     * Marks the object that handles a pick. The click listener casts it back to
     * app.editor.clicks.ActivityCallbacks to reach the screen.
     */
    public interface NeonEffectCallback {
    }

    public NeonEffectPresenter(Context context, BackdropGroup group, NeonEffectCallback callback) {
        super(context, group, "neon/");
        this.callback = callback;
    }

    @Override
    public View.OnClickListener clickListener(ViewHolder holder, int position) {
        // Built anew for each bind with the bound position and the group, so a recycled cell taps
        // through to its current frame.
        return new EffectItemClickListener(this, position, group, 0);
    }
}
