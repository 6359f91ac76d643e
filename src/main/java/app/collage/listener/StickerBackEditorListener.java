/*
 * Connects text-sticker events to the collage editor's photo view. A confirmed style is added
 * there as a TextDrawable, and cancelling when the view has no stickers leaves the screen.
 */
package app.collage.listener;

import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Text.Model.StickerEvents;
import com.king.desy.xolo.Text.Model.TextStyle;
import com.king.desy.xolo.Text.Model.TextDrawable;

public final class StickerBackEditorListener implements StickerEvents.Listener {
    public final CollageEditorActivity activity;

    public StickerBackEditorListener(CollageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerAdded(TextStyle stickerItem) {
        CollageEditorActivity collageEditorActivity = this.activity;
        // The drawable is built with the application context rather than with the activity.
        collageEditorActivity.binding.photoEditorView.addSticker(new TextDrawable(collageEditorActivity.getApplicationContext(), stickerItem));
    }

    @Override
    public final void onStickerCancelled() {
        // Cancelling while stickers are already present keeps the screen open.
        if (this.activity.binding.photoEditorView.getStickers().isEmpty()) {
            this.activity.onBackPressed();
        }
    }
}
