/*
 * Media scanner completion callback for the creation screen that takes no action on the scanned
 * path or uri.
 */
package ui.action;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.king.desy.xolo.Download.CreationActivity;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String s, Uri uri) {
        final int state = CreationActivity.state;
    }
}
