/*
 * Dismisses the optional update dialog and hands control back to the splash activity, which
 * continues start-up by asking for storage permission.
 */
package dialogs;

import android.content.DialogInterface;

import com.king.desy.xolo.Main.SplashActivity;

/**
 * Not Now on the optional update dialog: start-up goes on with the storage permission.
 */
public final class NotNowClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public NotNowClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Dismiss comes first so that the permission prompt does not appear behind the update
        // dialog.
        activity.requestStoragePermission();
    }
}
