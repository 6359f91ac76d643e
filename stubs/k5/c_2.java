package k5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallbacks.RewardListener;
import adreward.RewardItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for Google Mobile Ads' RewardedAd under its obfuscated name: a load completes on the
 * main looper as filled; show() reports shown, the reward, then dismissed.
 */
public class c_2 {
    public final String adUnitId;
    public FullScreenContentCallback fullScreenContentCallback;

    public c_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, d_2 callback) {
        // The context and request are ignored and onAdFailedToLoad is never called, whereas the
        // real load sends the request and can fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new c_2(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, RewardListener listener) {
        FullScreenContentCallback.showThenDismiss(fullScreenContentCallback,
                () -> listener.onUserEarnedReward(new RewardItem("reward", 1)));
    }
}
