/*
 * The frame list, built on the shared EffectListAdapter with assets under frames/. Each tap marks
 * the cell through select, then passes the new selectedPosition and the frame's image path to the
 * listener.
 */
package com.king.desy.xolo.Effect.Frame;

import android.content.Context;
import android.view.View;

import com.king.desy.xolo.Effect.EffectListAdapter;

import model.BackdropGroup;

/**
 * The frame list. A tap marks the frame and hands its image path to the listener
 * (app.bridge.EditorCallbacks kind 5), which checks the flags and loads it.
 */
public final class FrameAdapter extends EffectListAdapter {
    public OnFrameClickListener listener;

    public interface OnFrameClickListener {
        void loadThumbnail(int position, String path);
    }

    public FrameAdapter(Context context, BackdropGroup group, OnFrameClickListener listener) {
        super(context, group, "frames/");
        this.listener = listener;
    }

    @Override
    public View.OnClickListener clickListener(ViewHolder holder, int position) {
        return v -> {
            String path = select(holder);
            // selectedPosition equals the tapped holder's current position here, because select
            // has just set it.
            listener.loadThumbnail(selectedPosition, path);
        };
    }
}
