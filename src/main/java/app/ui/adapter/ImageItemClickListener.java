/*
 * Forwards a tap on one image row to the adapter's OnImageClickListener. It passes the position
 * captured when the row was bound, not the holder's current position.
 */
package app.ui.adapter;

import android.view.View;

public final class ImageItemClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;

    public ImageItemClickListener(ImageListAdapter imageListAdapter, int position) {
        this.adapter = imageListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageListAdapter adapter = this.adapter;
        int index = this.position;
        adapter.listener.onImageClick(index);
    }
}
