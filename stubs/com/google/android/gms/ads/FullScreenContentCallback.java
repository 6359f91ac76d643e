package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' FullScreenContentCallback, under the member names the app's
 * callbacks override: b() = dismissed, e() = shown.
 */
public abstract class FullScreenContentCallback {
    public void b() {
    }

    public void e() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    /** Reports a full-screen ad as shown, then dismissed, on the main looper. */
    public static void showThenDismiss(FullScreenContentCallback callback, Runnable whileShown) {
        // This helper is absent from the real class; dismissal follows showing at once.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.e();
            if (whileShown != null) whileShown.run();
            if (callback != null) callback.b();
        });
    }
}
