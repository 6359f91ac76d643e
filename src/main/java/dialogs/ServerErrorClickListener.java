package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Ok on the server-error dialog: the app cannot go on, so it closes.
 */
public final class ServerErrorClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ServerErrorClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
