/*
 * Only a static slot for one ImageLoader; callers set and read it directly.
 */
package images;

/**
 * The ad managers' shared image loader, created on first use.
 */
public final class ImageLoader {
    public static ImageLoader instance;
}
