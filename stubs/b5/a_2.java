package b5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd under its obfuscated name: a load completes on the
 * main looper as filled; show() reports shown, then dismissed.
 */
public class a_2 {
    public final String adUnitId;
    public FullScreenContentCallback fullScreenContentCallback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * This always reports a fill and ignores the context and request, whereas Google Mobile Ads'
     * load can call onAdFailedToLoad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new a_2(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback.showThenDismiss(fullScreenContentCallback, null);
    }
}
