/*
 * Once the Unity SDK finishes initialising, marks the InterstitialAdManager singleton as not ready
 * and requests its interstitial unit; a failed initialisation requests nothing.
 */
package ads;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // no-op
    }

    @Override
    public void onInitializationComplete() {

        InterstitialAdManager interstitial = InterstitialAdManager.getInstance();

        interstitial.unityReady = false;

        UnityAds.load(
                interstitial.config.interstitialAdUnit,
                new UnityLoadListener(interstitial));
    }
}
