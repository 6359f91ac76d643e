/*
 * A continuation run after a settings fetch: it logs an error with the task's exception on failure
 * and returns null in every case.
 */
package app.bridge;

import android.util.Log;

import concurrent.TaskContinuation;
import concurrent.TaskResult;

public final class SettingsFetchCallback implements TaskContinuation<Void, Object> {
  @Override
  public final Object then(TaskResult<Void> fetchTask) throws Exception {
    if (!fetchTask.isSuccessful()) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", fetchTask.getException());
    }
    return null;
  }
}
