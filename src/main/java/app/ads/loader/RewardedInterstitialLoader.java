/*
 * Runnable that starts a rewarded interstitial ad load for one ad unit, handing the request's
 * field a and the callback to zzbxj.
 */
package app.ads.loader;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbuh;
import com.google.android.gms.internal.ads.zzbxj;

import p4.g;

public final class RewardedInterstitialLoader implements Runnable {
    public final LoadCallback callback;
    public final g adRequest;
    public final Context context;
    public final String adUnitId;

    public RewardedInterstitialLoader(Context context, String adUnitId, g adRequest, LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The four final fields are read into locals once, so run uses exactly the values given to
        // the constructor.
        Context context = this.context;
        String adUnitId = this.adUnitId;
        g adRequest = this.adRequest;
        LoadCallback callback = this.callback;
        try {
            new zzbxj(context, adUnitId).zza(adRequest.a, callback);
        } catch (IllegalStateException e) {
            // An IllegalStateException from the load is reported through zzbuh under
            // "RewardedInterstitialAd.load" and does not escape run.
            zzbuh.zza(context).zzh(e, "RewardedInterstitialAd.load");
        }
    }
}
