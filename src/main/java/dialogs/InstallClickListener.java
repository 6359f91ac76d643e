/*
 * Dismisses the dialog, opens target through AppConfig.openLink, then finishes the activity.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import app.startup.AppConfig;

/**
 * Install on the "New App Available!" dialog: opens the new app's store page (or link) and closes
 * this one.
 */
public final class InstallClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    /**
     * Passed to AppConfig.openLink unchanged, so it may be a package name or a link.
     */
    public final String target;

    public InstallClickListener(Activity activity, String target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppConfig.openLink(activity, target);
        // The activity finishes after the link is opened, so the user leaves to install instead of
        // returning to the old screen.
        activity.finish();
    }
}
