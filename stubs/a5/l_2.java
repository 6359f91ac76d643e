package a5;

import android.util.Log;

/** Stand-in for Google Mobile Ads' internal logger under its obfuscated name: h = error. */
public final class l_2 {
    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
