/*
 * Listener passed to UnityAds.show by InterstitialAdManager2.showInterstitial. Failure and
 * completion both clear the manager's loaded flag and start a new load with a fresh
 * UnityLoadListener2, so a Unity ad is shown again only after that load succeeds; clicks and
 * starts are ignored.
 */
package ads;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/*
  Reloads the Unity ad after it was shown and grants the reward when it completed.
*/
public final class UnityShowListener implements IUnityAdsShowListener {

    public final InterstitialAdManager2 manager;

    public UnityShowListener(InterstitialAdManager2 owner) {
        manager = owner;
    }

    @Override
    public void onUnityAdsShowFailure(String ID,
            UnityAds.UnityAdsShowError error, String message) {

        // Clearing loaded first stops showInterstitial from choosing Unity while the new load is
        // pending.
        manager.loaded = false;

        UnityAds.load(
                manager.settings.rewardedAdUnit,
                new UnityLoadListener2(manager));
    }

    @Override
    public void onUnityAdsShowClick(String ID) {

        // no-op
    }

    @Override
    public void onUnityAdsShowStart(String ID) {

        // no-op
    }

    @Override
    public void onUnityAdsShowComplete(String ID,
            UnityAds.UnityAdsShowCompletionState state) {

        manager.loaded = false;

        UnityAds.load(
                manager.settings.rewardedAdUnit,
                new UnityLoadListener2(manager));

        // Only the COMPLETED state grants the reward, so a skipped ad gives none; the reload has
        // already started, so an exception in grantReward does not stop it.
        if (state.
                equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {

            manager.grantReward();
        }
    }
}
