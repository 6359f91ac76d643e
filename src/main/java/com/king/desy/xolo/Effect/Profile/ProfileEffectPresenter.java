/*
 * Lists one group of profile frames, whose thumbnails come from profile/ through the base
 * adapter's default loading. Each cell gets a fendavio.EffectItemClickListener of type 1, built
 * with this presenter, its position and the group. The presenter keeps the callback for that
 * listener to call.
 */
package com.king.desy.xolo.Effect.Profile;

import android.content.Context;
import android.view.View;

import com.king.desy.xolo.Effect.EffectListAdapter;

import fendavio.EffectItemClickListener;
import model.BackdropGroup;

/**
 * The profile frames of one group. A tap goes through fendavio.EffectItemClickListener type 1,
 * which hands the frame's image path to the callback.
 */
public final class ProfileEffectPresenter extends EffectListAdapter {
    public ProfileEffectCallback callback;

    /**
     * Receives the picked frame's position and image path (k4.t_2 kind 8 checks the flags and
     * loads it).
     */
    public interface ProfileEffectCallback {
        void onItemSelected(int position, String path);
    }

    public ProfileEffectPresenter(Context context, BackdropGroup group, ProfileEffectCallback callback) {
        super(context, group, "profile/");
        this.callback = callback;
    }

    @Override
    public View.OnClickListener clickListener(ViewHolder holder, int position) {
        // A new listener is made on each bind, so it always holds the position of the current
        // binding.
        return new EffectItemClickListener(this, position, group, 1);
    }
}
