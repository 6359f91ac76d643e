/*
 * Runs two full-screen ad sources for one activity: a Google ad requested for the settings'
 * videoId and a Unity ad from rewardedAdUnit. The constructor starts both loads. Load callbacks
 * fill interstitialAd or the loaded flag, and showInterstitial uses the Google ad when present,
 * else the Unity ad once loaded. grantReward, reached from UnityShowListener, passes the stored
 * mode to the reward listener's target.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.ads.UnityAds;
import app.editor.core.ActionDispatcher;
import dialog.LoadingDialog;
import reward.RewardHost;
import app.startup.AppConfig;

import java.util.Timer;

public final class InterstitialAdManager2 {

    public Activity activity;

    public LoadingDialog helper;

    public final class InterstitialLoadCallback extends k5.d_2 {

        public final InterstitialAdManager2 manager = InterstitialAdManager2.this;

        @Override
        public void onAdFailedToLoad(
                LoadAdError error) {

            // A failed load leaves no Google ad, so showInterstitial falls through to the Unity
            // branch.
            interstitialAd = null;
        }

        @Override
        public void onAdLoaded(
                Object object) {

            interstitialAd = (k5.c_2) object;

            // The callback's b() calls loadInterstitial again, so a new Google request follows it.
            interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(this));
        }
    }

    public interface RewardListener {

    }

    public RewardListener rewardListener;

    public k5.c_2 interstitialAd;

    public InterstitialAdManager2(Activity activity,
            com.google.android.material.search.g rewarded) {

        // Field initializers such as settings, callback and loaded run before this body, so
        // settings is already set when loadInterstitial reads it.
        this.activity = activity;

        this.rewardListener = rewarded;

        helper = new LoadingDialog(activity);

        loadInterstitial();

        // loaded is cleared before the Unity request, so only a successful UnityLoadListener2
        // callback can make the Unity branch showable.
        loaded = false;

        UnityAds.load(
                settings.rewardedAdUnit,
                new UnityLoadListener2(this));
    }

    public void loadInterstitial() {

        try {

            AdRequest.Builder adBuilder = new AdRequest.Builder();

            AdRequest adRequest = adBuilder.build();

            // A videoId of "0" disables the Google ad: the request is built but never sent.
            if (settings.videoId.equals("0")) {

                return;
            }

            k5.c_2.load(
                    this.activity,
                    settings.videoId,
                    adRequest,
                    new InterstitialLoadCallback());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void grantReward() {

        // rewardListener must be the g passed to the constructor, and its target must be a
        // RewardHost.Receiver, or these casts throw.
        com.google.android.material.search.g callback = (com.google.android.material.search.g) rewardListener;

        ((RewardHost.Receiver) callback.target).onRewarded(callback.mode);

        // Drops any held Google ad, so showInterstitial relies on Unity until loadInterstitial
        // succeeds again.
        interstitialAd = null;
    }

    public void showInterstitial() {

        if (interstitialAd != null) {

            interstitialAd.show(activity, callback);
        } else {

            if (loaded) {

                if (loaded) {

                    try {
                        // Exceptions from the Unity show are printed and swallowed, leaving loaded
                        // unchanged.
                        UnityAds.show(activity, settings.rewardedAdUnit,
                                new UnityShowListener(this));
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public ActionDispatcher callback = new ActionDispatcher(
            this, 2);

    public Timer timer;

    public AppConfig settings = AppConfig.getInstance();

    /**
     * Set by UnityLoadListener2 and cleared by UnityShowListener; it gates the Unity branch of
     * showInterstitial.
     */
    public boolean loaded = false;

    /**
     * Incremented by TickTask on the timer's thread.
     */
    public int tickCount = 0;
}
