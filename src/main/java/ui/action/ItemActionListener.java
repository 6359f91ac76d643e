package ui.action;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.CallbackDispatcher;
import app.ui.adapter.GifAdapter;

/**
 * Mode 0 expects a creation list adapter, mode 1 a StyleAdapter and anything else a GifAdapter. If
 * mode and adapter disagree, the cast throws ClassCastException.
 */
public final class ItemActionListener implements View.OnClickListener {


    public final RecyclerView.Adapter adapter;
    public final int                  index;
    public final int                  mode;

    public ItemActionListener(RecyclerView.Adapter adapter, int index, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {

        final RecyclerView.Adapter adapter = this.adapter;
        final int index = this.index;

        // mode selects which kind of adapter this listener was created for
        switch (mode) {
            case 0: {
                final com.king.desy.xolo.Download.CreationAdapter creationAdapter = (com.king.desy.xolo.Download.CreationAdapter) adapter;
                ((CallbackDispatcher) creationAdapter.callback).showMenu(index, false);
                return;
            }
            case 1:{
                final com.king.desy.xolo.Effect.Drip.StyleAdapter dripAdapter = (com.king.desy.xolo.Effect.Drip.StyleAdapter) adapter;
                // The position is set before the refresh and the pick callback, so both see the new
                // selection. The picked item is looked up by the same index.
                dripAdapter.selectedPosition = index;
                dripAdapter.notifyDataSetChanged();
                dripAdapter.clickListener.onImagePicked(index, dripAdapter.items.get(index));
                return;
            }
            default: {
                final GifAdapter gifAdapter = (GifAdapter) adapter;
                gifAdapter.listener.onModeChosen(index);
            }
        }

    }

}
