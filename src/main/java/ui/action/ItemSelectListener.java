package ui.action;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.CallbackDispatcher;
import app.ui.adapter.ToolListAdapter;
import app.ui.adapter.ToolSelectAdapter;

/**
 * One listener class serves three adapters. Mode 0 expects a creation list adapter, mode 2 a ToolListAdapter and
 * any other mode a ToolSelectAdapter, and a mismatch throws ClassCastException.
 */
public final class ItemSelectListener implements View.OnClickListener {


    public final RecyclerView.Adapter adapter;
    public final int                  index;
    public final int                  mode;

    public ItemSelectListener(RecyclerView.Adapter adapter, int index, int mode) {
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
                ((CallbackDispatcher) creationAdapter.callback).showMenu(index, true);
                break;
            }
            case 2: {
                ((ToolListAdapter) adapter).listener.onItemSelected(index);
                break;
            }
            default: {
                final ToolSelectAdapter toolSelectAdapter = (ToolSelectAdapter) adapter;
                // The selection is stored before the refresh and the listener call, so both see the new
                // index.
                toolSelectAdapter.selected = index;
                toolSelectAdapter.notifyDataSetChanged();
                toolSelectAdapter.listener.onItemSelected(index);
            }
        }

    }

}
