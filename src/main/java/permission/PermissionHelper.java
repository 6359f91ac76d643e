/*
 * Forwards a permission request to ActivityCompat with the caller's activity, permissions and
 * request code.
 */
package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the user for permissions; the answer reaches the activity's onRequestPermissionsResult.
 */
public final class PermissionHelper {

    /**
     * The same requestCode comes back in onRequestPermissionsResult, so it tells which request is
     * being answered.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
