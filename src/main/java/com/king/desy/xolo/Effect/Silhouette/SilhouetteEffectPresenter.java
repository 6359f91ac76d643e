/*
 * Lists one group of silhouette backgrounds from silhoutte/. Cell 0 holds a gallery picker icon in
 * place of a background thumbnail. Every cell, the picker included, gets a
 * fendavio.EffectItemClickListener of type 2, built with this presenter, its position and the
 * group. The presenter keeps the callback for that listener.
 */
package com.king.desy.xolo.Effect.Silhouette;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.Effect.EffectListAdapter;
import com.king.desy.xolo.R;

import fendavio.EffectItemClickListener;
import model.BackdropGroup;

/**
 * The silhouette backgrounds of one group. A tap goes through fendavio.EffectItemClickListener,
 * whose default type hands the image path to the callback (app.callbacks3.CallbackDispatcher).
 */
public final class SilhouetteEffectPresenter extends EffectListAdapter {
    public SilhouetteEffectCallback callback;

    /**
     * Marks the object that handles a pick; the click listener casts it back to
     * app.callbacks3.CallbackDispatcher.
     */
    public interface SilhouetteEffectCallback {
    }

    public SilhouetteEffectPresenter(Context context, BackdropGroup group, SilhouetteEffectCallback callback) {
        super(context, group, "silhoutte/");
        this.callback = callback;
    }

    @Override
    public void loadThumb(ImageView image, int position) {
        // The first cell opens the gallery instead of showing a background.
        if (position == 0) {
            // A bundled drawable, so no asset path is built for position 0.
            Glide.with(context).load(R.drawable.iv_picker).into(image);
        } else {
            // Other positions use the base thumbnail of the item at that position, so group item 0
            // never appears as a thumbnail.
            super.loadThumb(image, position);
        }
    }

    @Override
    public View.OnClickListener clickListener(ViewHolder holder, int position) {
        // The picker cell and the background cells share one listener type; the listener tells
        // them apart by position.
        return new EffectItemClickListener(this, position, group, 2);
    }
}
