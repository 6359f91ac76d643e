/*
 * Connects text-sticker events to the collage's sticker view. A confirmed style is added there as
 * a TextDrawable, and cancelling when the view has no stickers leaves the screen.
 */
package app.collage.listener;

import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Text.Model.StickerEvents;
import com.king.desy.xolo.Text.Model.TextStyle;
import com.king.desy.xolo.Text.Model.TextDrawable;

public final class StickerBackListener implements StickerEvents.Listener {
    public final CollageActivity activity;

    public StickerBackListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerAdded(TextStyle stickerItem) {
        CollageActivity collageActivity = this.activity;
        // The drawable is built with the application context rather than with the activity.
        collageActivity.binding.stickerView.addSticker(new TextDrawable(collageActivity.getApplicationContext(), stickerItem));
    }

    @Override
    public final void onStickerCancelled() {
        // Cancelling while stickers are already present keeps the screen open.
        if (this.activity.binding.stickerView.getStickers().isEmpty()) {
            this.activity.onBackPressed();
        }
    }
}
