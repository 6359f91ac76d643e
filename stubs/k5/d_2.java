package k5;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads' RewardedAdLoadCallback under its obfuscated name. */
public abstract class d_2 {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
