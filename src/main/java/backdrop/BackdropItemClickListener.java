/*
 * Handles a tap on one backdrop item. It marks the index as selected in the adapter, refreshes the
 * list so the highlight moves, and passes the index and the item's asset path to the adapter's
 * listener.
 */
package backdrop;

import android.view.View;

import com.king.desy.xolo.Effect.BackDrop.BackDropAdapter;

import model.BackDropItem;

import app.startup.AssetReader;

public final class BackdropItemClickListener implements View.OnClickListener {
    public final BackDropAdapter effect;
    public final BackDropItem category;
    public final int index;

    public BackdropItemClickListener(BackDropAdapter effect, int index, BackDropItem category) {
        this.effect = effect;
        this.index = index;
        this.category = category;
    }

    @Override
    public final void onClick(View v) {
        effect.selectedPosition = index;
        effect.notifyDataSetChanged();
        BackDropAdapter.BackDropListener listener = effect.listener;
        int i = index;
        // The path is background/image/<image>.png, taken from the category entry at the same
        // index, so index must lie inside category.effects.
        listener.onImagePicked(i, AssetReader.join("background/", "image/", category.effects.get(i).image, ".png"));
    }
}
