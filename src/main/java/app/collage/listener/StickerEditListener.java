/*
 * Handles text-sticker events while an existing collage sticker is being edited. A confirmed style
 * replaces the last handled sticker, and cancelling turns the frame overlay's highlight back on.
 */
package app.collage.listener;

import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Text.Model.StickerEvents;
import com.king.desy.xolo.Text.Model.TextStyle;
import com.king.desy.xolo.Text.Model.StickerView;
import com.king.desy.xolo.Text.Model.TextDrawable;

import sticker.FrameDrawable;

public final class StickerEditListener implements StickerEvents.Listener {
    public final CollageActivity activity;

    public StickerEditListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerAdded(TextStyle stickerItem) {
        // The last handled sticker is removed from the list before the new drawable is added, so
        // the edit replaces that sticker instead of stacking a copy.
        this.activity.binding.stickerView.getStickers().remove(this.activity.binding.stickerView.getLastHandlingSticker());
        CollageActivity collageActivity = this.activity;
        // Unlike the listeners that add stickers, this one gives the drawable the activity as its
        // context.
        collageActivity.binding.stickerView.addSticker(new TextDrawable(collageActivity, stickerItem));
    }

    @Override
    public final void onStickerCancelled() {
        StickerView stickerView = this.activity.binding.stickerView;
        FrameDrawable frameDrawable = stickerView.frameOverlay;
        // The view is redrawn only when the flag actually changes, and a missing overlay is
        // skipped.
        if (frameDrawable != null && !frameDrawable.highlighted) {
            frameDrawable.highlighted = true;
            stickerView.invalidate();
        }
    }
}
