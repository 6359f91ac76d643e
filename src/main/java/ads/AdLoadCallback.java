/*
 * Receives the result of an app-open ad request and stores it in the SplashAdManager it was built
 * with.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final SplashAdManager manager;

    public AdLoadCallback(SplashAdManager manager) {

        this.manager = manager;
    }

    @Override
    public void onAdLoaded(
            AppOpenAd ad) {

        manager.appOpenAd = ad;

        manager.loaded = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

        // loaded is set on failure too, so it marks a finished attempt, and appOpenAd stays as it
        // was.
        manager.loaded = true;
    }
}
