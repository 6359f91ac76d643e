package ump;

import android.util.Log;

/**
 * Stand-in for the failure listener the remote-config fetch is handed (RemoteConfigManager): it
 * logs why the fetch failed; the start-up then stays on the splash, as ConfigFetchListener does
 * nothing on failure.
 */
public final class TaskFailureListener implements tasks.OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.e("TAG", "getConfigData failed", e);
    }
}
