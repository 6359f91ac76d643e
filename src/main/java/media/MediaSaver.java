/*
 * Only a holder for the SaveListener callback interface.
 */
package media;

/**
 * Where a saved image is reported.
 */
public final class MediaSaver {

    public interface SaveListener {
        /**
         * The image is written to path.
         */
        void onShareReady(String path);
    }
}
