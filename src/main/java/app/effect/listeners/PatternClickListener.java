/*
 * Handles a click on a row of the degrade list: it marks the row as selected, redraws the list,
 * and hands the row index and an asset path to the adapter's listener.
 */
package app.effect.listeners;

import android.view.View;

import com.king.desy.xolo.Effect.Pattern.DegradeAdapter;

import app.startup.AssetReader;

public final class PatternClickListener implements View.OnClickListener {

    public final DegradeAdapter adapter;
    public final int position;

    public PatternClickListener(DegradeAdapter model, int clickIndex) {
        this.adapter = model;
        this.position = clickIndex;
    }

    @Override
    public void onClick(View view) {
        DegradeAdapter model = this.adapter;
        int index = this.position;
        // Set before the refresh so the redraw highlights the clicked row.
        model.selectedIndex = index;
        model.notifyDataSetChanged();
        // The path is built from "degrade/", "image/", the row's image name and ".png"; index must
        // be valid for model.items or get throws IndexOutOfBoundsException.
        String resolvedIcon = AssetReader.buildPath(new String[]{"degrade/", "image/", model.items.get(index).image, ".png"});
        model.listener.onItemSelected(index, resolvedIcon);
    }
}
