package app.ads.loader;

import com.google.android.gms.internal.ads.zzbxj;

/** Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback under a renamed package. */
public abstract class LoadCallback {
    public void onAdLoaded(zzbxj ad) {
    }
}
