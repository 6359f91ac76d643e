/*
 * Dismisses the dialog, opens a target through AppConfig.openLink, then finishes the activity.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import app.startup.AppConfig;

/**
 * Update on the "Update Available!" dialog: opens this app's store page and closes the app.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public UpdateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The app's own package name is the target, so openLink receives this app's id, unlike
        // InstallClickListener's caller-given target.
        AppConfig.openLink(activity, activity.getPackageName());
        activity.finish();
    }
}
