/*
 * Declares the two outcomes the text editor reports when it closes.
 */
package com.king.desy.xolo.Text.Model;

/**
 * What the text editor reports when it closes.
 */
public final class StickerEvents {

    public interface Listener {
        /**
         * Done with some text: the style to draw it with.
         */
        void onStickerAdded(TextStyle stickerItem);

        /**
         * Closed without text.
         */
        void onStickerCancelled();
    }
}
