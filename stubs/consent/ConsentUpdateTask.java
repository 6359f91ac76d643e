package consent;

import android.app.Activity;

import ump.RequestParams;
import ump.UpdateFailureListener;
import ump.UpdateSuccessListener;

/** Stand-in for Google UMP's consent-info update request: it always succeeds, needing no form. */
public final class ConsentUpdateTask implements Runnable {
    public final ConsentUpdater updater;
    public final UpdateSuccessListener onSuccess;

    public ConsentUpdateTask(ConsentUpdater updater, Activity activity, RequestParams params,
            UpdateSuccessListener onSuccess, UpdateFailureListener onFailure) {
        // Ignores activity, parameters and failure listener; UMP's request uses them and may fail.
        this.updater = updater;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        synchronized (updater.info.lock) {
            updater.info.requestStarted = false;
            updater.info.updated = true;
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
