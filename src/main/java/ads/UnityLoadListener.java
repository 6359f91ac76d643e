/*
 * Unity load callback: it records in the manager's unityReady flag whether the last load
 * succeeded. That flag gates showUnityAd and the house ad's yield to Unity.
 */
package ads;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final InterstitialAdManager owner;

    public UnityLoadListener(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        owner.unityReady = true;
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        owner.unityReady = false;
    }

}
