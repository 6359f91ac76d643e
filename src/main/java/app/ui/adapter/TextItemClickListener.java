package app.ui.adapter;

import android.view.View;

public final class TextItemClickListener implements View.OnClickListener {
    public final TextAdapter adapter;
    public final int position;

    public TextItemClickListener(TextAdapter textAdapter, int position) {
        this.adapter = textAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TextAdapter adapter = this.adapter;
        // The new selection is stored before notifyDataSetChanged() and the callback, so later
        // binds colour the tapped row.
        int index = adapter.selected = this.position;
        adapter.notifyDataSetChanged();
        adapter.listener.onTextSelected(index);
    }
}
