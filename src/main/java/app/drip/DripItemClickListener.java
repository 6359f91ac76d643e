/*
 * Click handler for one drip-background row. It marks the row as the adapter's selection and
 * refreshes every row so the highlight moves. It then gives the listener the index and an asset
 * path built from "dripBg/", "image/" and the item's image name.
 */
package app.drip;

import android.view.View;

import com.google.android.material.textfield.m_2;

import app.startup.AssetReader;

import com.king.desy.xolo.Effect.Drip.DripBgAdapter;

import model.BackDropItem;

public final class DripItemClickListener implements View.OnClickListener {
    public final DripBgAdapter controller;
    public final int position;
    public final BackDropItem items;

    public DripItemClickListener(DripBgAdapter dripBgAdapter, int position, BackDropItem backDropItem) {
        this.controller = dripBgAdapter;
        this.position = position;
        this.items = backDropItem;
    }

    @Override
    public final void onClick(View view) {
        DripBgAdapter adapter = this.controller;
        int index = this.position;
        BackDropItem items = this.items;
        // The selection is stored before the refresh runs and before the listener is called.
        adapter.selected = index;
        adapter.notifyDataSetChanged();
        DripBgAdapter.OnBackgroundSelectListener listener = adapter.listener;
        // The row position also indexes items.images, so that list needs an entry for every
        // position the adapter shows.
        String path = AssetReader.concat(new String[]{"dripBg/", "image/", items.images.get(index).image});
        ((m_2) listener).a(index, path);
    }
}
