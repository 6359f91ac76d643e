/*
 * Copies the outcome of a Unity load into InterstitialAdManager2.loaded, the flag showInterstitial
 * checks before showing a Unity ad.
 */
package ads;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadListener2 implements IUnityAdsLoadListener {

    public final InterstitialAdManager2 manager;

    public UnityLoadListener2(InterstitialAdManager2 owner) {
        manager = owner;
    }

    @Override
    public void onUnityAdsAdLoaded(String i) {

        manager.loaded = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String i,
            UnityAds.UnityAdsLoadError error, String message) {

        // A failure only clears the flag; no retry is requested here.
        manager.loaded = false;
    }
}
