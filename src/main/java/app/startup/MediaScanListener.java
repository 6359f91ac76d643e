package app.startup;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback that ignores both the path and the uri.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener() {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Touches the saver class; the value itself is unused.
        int state = ImageSaver.saveState;
    }
}
