/*
 * Groups a multiply-add used for colour matrices with writing a boolean flag to SharedPreferences.
 * The flag's key is the prefix with the category id appended.
 */
package util;

import android.content.SharedPreferences;

/**
 * Small arithmetic of the colour matrices, and the per-category flags kept in preferences.
 */
public final class ColorMath {

    public static float mulAdd(float value, float factor, float offset, float base) {
        // For example, mulAdd(0.5, 2, 0.1, 0.2) = 1.0 + 0.1 + 0.2 = 1.3.
        return value * factor + offset + base;
    }

    /**
     * Stores the flag under the key prefix followed by the category id; the callers hand over a
     * fresh editor and keep none, so the write is applied here.
     */
    public static void putFlag(StringBuilder keyPrefix, String id, SharedPreferences.Editor editor, boolean value) {
        // The append changes keyPrefix itself, so it holds the full key after the call. apply()
        // writes in the background and returns before the disk is updated.
        editor.putBoolean(keyPrefix.append(id).toString(), value).apply();
    }

    /**
     * Same as putFlag, with the same arguments.
     */
    public static void saveFlag(StringBuilder keyPrefix, String id, SharedPreferences.Editor editor, boolean value) {
        putFlag(keyPrefix, id, editor, value);
    }
}
