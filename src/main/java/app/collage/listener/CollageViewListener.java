/*
 * Handles the collage's main tool row and sticker picks. The int overload switches off puzzle-view
 * touch, then, for indexes 0 to 3, shows the layout, background, text or sticker panel and hides
 * the others, including the main tool list. The int-and-String overload has Glide load the picked
 * source as a bitmap, and StickerLoadCallback adds it to the sticker view once it is decoded.
 */
package app.collage.listener;

import android.graphics.Bitmap;
import android.view.View;

import app.ui.adapter.OnItemSelectListener;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Sticker.StickerAdapter;

public final class CollageViewListener implements OnItemSelectListener, StickerAdapter.OnStickerSelectedListener {
    public final CollageActivity activity;

    public CollageViewListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i, String str) {
        CollageActivity collageActivity = this.activity;
        int initialIndex = CollageActivity.initialIndex;
        // Loading is asynchronous, so nothing is added until StickerLoadCallback.onResourceReady
        // runs.
        Glide.with(collageActivity).asBitmap().load(str).into(new StickerLoadCallback(collageActivity));
    }

    @Override
    public final void onItemSelected(int i) {
        CollageActivity collageActivity = this.activity;
        // Touch is disabled for every index, including indexes above 3 that change no panel.
        collageActivity.binding.puzzleView.setTouchEnable(false);
        if (i == 0) {
            collageActivity.binding.layoutPanel.setVisibility(View.VISIBLE);
            collageActivity.binding.mainToolList.setVisibility(View.GONE);
            collageActivity.binding.backgroundPanel.setVisibility(View.GONE);
            collageActivity.binding.backgroundCategoryPanel.setVisibility(View.GONE);
            collageActivity.binding.stickerPanel.setVisibility(View.GONE);
            collageActivity.binding.addSticker.setVisibility(View.GONE);
            collageActivity.binding.stickerOpacityBar.setVisibility(View.GONE);
            collageActivity.binding.textPanel.setVisibility(View.GONE);
        } else if (i == 1) {
            // Index 1 shows the background panel together with its category row;
            // CollageCategoryListener later swaps that row for the item list.
            collageActivity.binding.layoutPanel.setVisibility(View.GONE);
            collageActivity.binding.mainToolList.setVisibility(View.GONE);
            collageActivity.binding.backgroundPanel.setVisibility(View.VISIBLE);
            collageActivity.binding.backgroundCategoryPanel.setVisibility(View.VISIBLE);
            collageActivity.binding.stickerPanel.setVisibility(View.GONE);
            collageActivity.binding.addSticker.setVisibility(View.GONE);
            collageActivity.binding.stickerOpacityBar.setVisibility(View.GONE);
            collageActivity.binding.textPanel.setVisibility(View.GONE);
        } else if (i == 2) {
            collageActivity.binding.layoutPanel.setVisibility(View.GONE);
            collageActivity.binding.mainToolList.setVisibility(View.GONE);
            collageActivity.binding.backgroundPanel.setVisibility(View.GONE);
            collageActivity.binding.backgroundCategoryPanel.setVisibility(View.GONE);
            collageActivity.binding.stickerPanel.setVisibility(View.GONE);
            // Index 2 leaves stickerPicker as it was.
            collageActivity.binding.textPanel.setVisibility(View.VISIBLE);
            collageActivity.binding.addSticker.setVisibility(View.GONE);
            collageActivity.binding.stickerOpacityBar.setVisibility(View.GONE);
        } else if (i == 3) {
            collageActivity.binding.layoutPanel.setVisibility(View.GONE);
            collageActivity.binding.mainToolList.setVisibility(View.GONE);
            collageActivity.binding.backgroundPanel.setVisibility(View.GONE);
            collageActivity.binding.backgroundCategoryPanel.setVisibility(View.GONE);
            collageActivity.binding.stickerPanel.setVisibility(View.VISIBLE);
            collageActivity.binding.addSticker.setVisibility(View.GONE);
            collageActivity.binding.stickerOpacityBar.setVisibility(View.GONE);
            // Index 3 opens the sticker picker with addSticker hidden; StickerLoadCallback
            // reverses both once a sticker has loaded.
            collageActivity.binding.stickerPicker.setVisibility(View.VISIBLE);
        }
    }
}
