/*
 * Listener between the text editor and a StickerView. The editor's result arrives through
 * onStickerAdded or onStickerCancelled, and both check the sticker last handled to tell an edit
 * from a new text.
 */
package app.text;

import android.app.Activity;

import com.king.desy.xolo.Text.Model.StickerEvents;
import com.king.desy.xolo.Text.Model.StickerView;
import com.king.desy.xolo.Text.Model.TextDrawable;
import com.king.desy.xolo.Text.Model.TextStyle;
import com.king.desy.xolo.Text.TextActivity;

import sticker.FrameDrawable;

/**
 * Puts the text editor's result on the photo. A text hidden for editing is replaced by the new one,
 * or shown again when the edit is cancelled; cancelling with no text at all leaves the screen.
 */
public final class TextDoneListener implements StickerEvents.Listener {
    public final Activity activity;
    public final StickerView stickerView;

    public TextDoneListener(TextActivity activity) {
        // Uses the activity's photoEditorView as the sticker view.
        this(activity, activity.binding.photoEditorView);
    }

    public TextDoneListener(Activity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
    }

    @Override
    public final void onStickerAdded(TextStyle stickerItem) {
        FrameDrawable edited = stickerView.getLastHandlingSticker();
        // A last-handled sticker whose highlighted flag is false is the one hidden for editing. It
        // is removed so that the edited text replaces it rather than sitting beside it.
        if (edited != null && !edited.highlighted) {
            stickerView.getStickers().remove(edited);
        }
        stickerView.addSticker(new TextDrawable(activity, stickerItem));
    }

    @Override
    public final void onStickerCancelled() {
        FrameDrawable edited = stickerView.getLastHandlingSticker();
        if (edited != null && !edited.highlighted) {
            // Setting highlighted back to true shows the sticker again, and invalidate redraws the
            // view.
            edited.highlighted = true;
            stickerView.invalidate();
        } else if (stickerView.getStickers().isEmpty()) {
            activity.onBackPressed();
        }
    }
}
