/*
 * Holds the callback type through which the creations grid reports which image was tapped and
 * whether its menu was asked for.
 */
package com.king.desy.xolo.Download;

/**
 * What a tap in the creations list asks for.
 */
public final class DownloadListener {

    public interface Callback {
        /**
         * Opens the image at position, or with deleteMode the menu that deletes it.
         */
        void showMenu(int position, boolean deleteMode);
    }
}
