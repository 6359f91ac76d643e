/*
 * Keeps the load callback that created it and, in b(), starts a new Google interstitial request
 * through that callback's manager.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialDismissCallback extends FullScreenContentCallback {

    public final InterstitialAdManager2.InterstitialLoadCallback owner;

    public InterstitialDismissCallback(InterstitialAdManager2.InterstitialLoadCallback callback) {

        super();

        owner = callback;
    }

    @Override
    public void b() {

        owner.manager.loadInterstitial();
    }
}
