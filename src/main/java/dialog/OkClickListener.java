/*
 * Closes the dialog, then finishes the activity it was built with.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Ok on the dialogs after which the app cannot start ("No Internet!" and the server error), so
 * it closes.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Finishing after dismiss closes the dialog's window first, so it is not left attached to
        // an activity that is being destroyed.
        activity.finish();
    }
}
