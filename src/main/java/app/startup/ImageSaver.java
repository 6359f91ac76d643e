/*
 * One static int shared across the app, starting at 0.
 */
package app.startup;

/**
 * State of the last image save, touched when a media scan completes.
 */
public final class ImageSaver {
    public static int saveState;
}
