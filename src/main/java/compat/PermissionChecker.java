/*
 * Wraps ContextCompat.checkSelfPermission, which answers PERMISSION_GRANTED or PERMISSION_DENIED
 * for the calling app.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Whether a permission is granted (PackageManager.PERMISSION_GRANTED) or not.
 */
public final class PermissionChecker {

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
