/*
 * Lists the pixlab group through EffectListAdapter, with images under pixlab/, and forwards each
 * tap to the Callback.
 */
package com.king.desy.xolo.Effect.PixLab;

import android.content.Context;
import android.view.View;

import com.king.desy.xolo.Effect.EffectListAdapter;

import model.BackdropGroup;

/**
 * The effect list; the first cell is the original photo. A tap marks the effect and hands its
 * image path to the listener (app.editor.clicks.ActivityCallbacks), which checks the flags and
 * loads it.
 */
public final class PixLabPresenter extends EffectListAdapter {
    public Callback listener;

    public interface Callback {
        void onEffectSelected(int position, String path);
    }

    public PixLabPresenter(Context context, BackdropGroup group, Callback listener) {
        super(context, group, "pixlab/");
        this.listener = listener;
    }

    @Override
    public View.OnClickListener clickListener(ViewHolder holder, int position) {
        return v -> {
            // select runs first. The listener then gets selectedPosition as it stands after
            // select, not the position captured at bind time, together with the path select
            // returned.
            String path = select(holder);
            listener.onEffectSelected(selectedPosition, path);
        };
    }
}
