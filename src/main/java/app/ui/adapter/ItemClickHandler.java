/*
 * Shared click handler whose type decides both how owner is cast and what a tap does. Type 0
 * treats owner as a StoryAdapter and opens StoriesActivity. Any other type treats it as a
 * StickerAdapter and gives its listener the index and the AssetReader.concat result for
 * "stickers/", "image/" and the sticker name.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Sticker.StickerAdapter;
import com.king.desy.xolo.Stories.StoriesActivity;

import app.startup.AssetReader;

public final class ItemClickHandler implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter owner;
    public final int position;

    public ItemClickHandler(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                StoryAdapter storyAdapter = (StoryAdapter) this.owner;
                int index = this.position;
                Intent intent = new Intent(storyAdapter.context, StoriesActivity.class);
                // The activity receives the tapped row index under the "position" extra key.
                intent.putExtra("position", index);
                storyAdapter.context.startActivity(intent);
                return;
            }
            default: {
                // An owner that does not match the type fails at this cast with
                // ClassCastException.
                StickerAdapter stickerAdapter = (StickerAdapter) this.owner;
                int index = this.position;
                stickerAdapter.listener.onItemSelected(index, AssetReader.concat(new String[]{"stickers/", "image/", stickerAdapter.stickers.get(index)}));
                return;
            }
        }
    }
}
