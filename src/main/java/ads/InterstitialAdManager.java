/*
 * Singleton that coordinates full-screen ads from four sources: AdMob and Facebook interstitials,
 * an in-app house ad screen, and Unity. The load methods cache a ready ad in a field. The show
 * methods use that cached ad, or start a load and return false, so showInterstitial moves on to
 * the next source in its chain. canShowAd is the shared gate read by maybeShowInterstitial.
 * startCooldown closes it for 45 seconds after an ad is dismissed, completed or launched, and
 * showFacebookAd closes it directly. unityReady is kept current by UnityLoadListener.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import app.startup.AppConfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.king.desy.xolo.Ads.AdsAct;
import com.king.desy.xolo.BaseApplication;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public final class InterstitialAdManager {
    /**
     * False while a cooldown runs and after a Facebook ad is shown; only the cooldown timer's
     * onFinish sets it back to true.
     */
    public boolean canShowAd = true;
    public CountDownTimer cooldownTimer = null;
    public b5.a_2 adMobInterstitial = null;
    public InterstitialAd facebookInterstitial = null;
    public AppConfig config;
    /**
     * Set to true when an AdMob load attempt ends, whether it succeeded or failed, or when AdMob
     * is off. isReady reads it.
     */
    public boolean adMobFailed = false;
    /**
     * Set to true when a Facebook load ends in success or error, or in ad-free mode; isReady reads
     * it.
     */
    public boolean facebookFailed = false;
    public boolean unityReady = false;
    public static InterstitialAdManager instance = null;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public InterstitialAdManager() {
        this.config = AppConfig.getInstance();
    }

    /**
     * Returns true only when a cached Facebook ad was shown. Otherwise, including when show
     * throws, it starts a load so a later call can succeed.
     */
    public final boolean showFacebookAd(Activity activity) {
        boolean shown = false;
        try {
            InterstitialAd ad = this.facebookInterstitial;
            if (ad != null) {
                ad.show();
                this.canShowAd = false;
                shown = true;
            } else {
                loadFacebookAd(activity);
            }
            return shown;
        } catch (Exception e) {
            loadFacebookAd(activity);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true in ad-free mode so that a caller's fallback chain stops. Otherwise the result
     * means a cached AdMob ad was shown; the cooldown for it starts when AdClosedCallback runs on
     * close.
     */
    public final boolean showAdMobAd(Activity activity) {
        if (BaseApplication.isAdFree()) {
            return true;
        }
        boolean shown = false;
        try {
            if (this.adMobInterstitial != null) {
                this.adMobInterstitial.show(activity);
                shown = true;
            } else {
                loadAdMobAd(activity);
            }
            return shown;
        } catch (Exception e) {
            loadAdMobAd(activity);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tries each source in order and stops at the first that reports success. The house ad comes
     * before Unity, and Unity is last because its show has no result to check.
     */
    public final void showInterstitial(Activity activity) {
        if (!BaseApplication.isAdFree()) {
            if (this.config.fallbackEnabled) {
                int nextInt = new Random().nextInt(10);
                // The chance that Facebook goes first is adRetries in 10. With adRetries 3, draws
                // 0 to 2 pick Facebook first, which is 30%. A value of 10 or more always picks
                // Facebook first, and 0 or less never does.
                if (((long) nextInt) < this.config.adRetries) {
                    try {
                        if (!showFacebookAd(activity) && !showAdMobAd(activity)) {
                            if (!showHouseAd(activity)) {
                                showUnityAd(activity);
                            }
                            return;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        if (!showAdMobAd(activity) && !showFacebookAd(activity)) {
                            if (!showHouseAd(activity)) {
                                showUnityAd(activity);
                            }
                            return;
                        }
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                        return;
                    }
                }
            } else {
                // Without fallbackEnabled, AdMob always leads and Facebook is second.
                try {
                    if (!showAdMobAd(activity) && !showFacebookAd(activity)) {
                        if (!showHouseAd(activity)) {
                            showUnityAd(activity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True in ad-free mode or when label is non-empty. With an empty label it stays false until at
     * least one of the AdMob or Facebook load attempts has ended.
     */
    public final boolean isReady() {
        if (BaseApplication.isAdFree()) {
            return true;
        }
        if (this.config.label.equals("")) {
            if (this.adMobFailed || this.facebookFailed) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final void loadAdMobAd(final Context context) {
        if (BaseApplication.isAdFree()) {
            this.adMobFailed = true;
        } else {
            try {
                String str = this.config.interstitialId;
                // "0" switches AdMob interstitials off. The flag is still set, so isReady does not
                // wait on a load that will never happen.
                if (str.equals("0")) {
                    this.adMobFailed = true;
                    return;
                }
                p4.g.a_2 builder = new p4.g.a_2();
                b5.a_2.load(context, str, new p4.g(builder), new b5.b_2() {
                    @Override
                    public final void onAdLoaded(b5.a_2 ad) {
                        super.onAdLoaded(ad);
                        adMobInterstitial = ad;
                        adMobFailed = true;
                        // Attaching AdClosedCallback means closing this ad starts the cooldown and
                        // requests the next AdMob ad with the same context.
                        adMobInterstitial.setFullScreenContentCallback(
                                new AdClosedCallback(InterstitialAdManager.this, context));
                    }

                    @Override
                    public final void onAdFailedToLoad(p4.l_2 error) {
                        super.onAdFailedToLoad(error);
                        adMobFailed = true;
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public final void loadFacebookAd(final Context context) {
        if (BaseApplication.isAdFree()) {
            this.facebookFailed = true;
        } else {
            try {
                // The Facebook interstitial placement id comes from adConfigB, which is separate
                // from the banner's adConfigA.
                String str = this.config.adConfigB;
                InterstitialAd interstitial = new InterstitialAd(context, str);
                InterstitialAdListener listener = new InterstitialAdListener() {
                    @Override
                    public final void onError(Ad ad, AdError adError) {
                        // Dropping the cached ad makes showFacebookAd load again instead of
                        // showing an ad that failed.
                        facebookInterstitial = null;
                        facebookFailed = true;
                    }

                    @Override
                    public final void onInterstitialDismissed(Ad ad) {
                        startCooldown();
                        // The replacement load reuses the context captured when this load began.
                        loadFacebookAd(context);
                    }

                    @Override
                    public final void onAdLoaded(Ad ad) {
                        facebookFailed = true;
                        // The cached reference is set only after a successful load, so
                        // showFacebookAd never shows an ad that has not loaded.
                        facebookInterstitial = interstitial;
                    }

                    @Override
                    public final void onAdClicked(Ad ad) {
                    }

                    @Override
                    public final void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public final void onLoggingImpression(Ad ad) {
                    }
                };
                interstitial.loadAd(interstitial.buildLoadAdConfig().withAdListener(listener).build());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Shows an ad on about one call in four, since only a draw of 1 from 0 to 3 passes. It needs
     * the empty label, no ad-free mode and an open cooldown gate.
     */
    public final void maybeShowInterstitial(Activity activity) {
        if (!BaseApplication.isAdFree() && this.config.label.equals("") && this.canShowAd
                && new Random().nextInt(4) == 1) {
            showInterstitial(activity);
        }
    }

    public final boolean showHouseAd(Context context) {
        int nextInt = new Random().nextInt(3);
        // Mostly leave the slot to a Unity ad that is ready
        if (nextInt <= 1 && this.unityReady) {
            return false;
        }
        ArrayList<AdEntry> arrayList = this.config.interstitialAds;
        if (arrayList == null || arrayList.size() <= 0) {
            return false;
        }
        try {
            // interstitialAds entries point at image files on disk. If the entry at
            // interstitialIndex is missing, the house ad is skipped. The index is not advanced
            // here.
            if (!new File(this.config.interstitialAds.get(this.config.interstitialIndex).image).exists()) {
                return false;
            }
            context.startActivity(new Intent(context, AdsAct.class));
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
        // The cooldown has its own try block, so a failure there still reports the house ad as
        // shown.
        try {
            startCooldown();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    public final void showUnityAd(final Activity activity) {
        if (BaseApplication.isAdFree()) {
            return;
        }
        try {
            // The ad shows only when a Unity ad has loaded and isUpdateEnabled is set. Otherwise
            // nothing happens and no load is started here.
            if (this.unityReady && this.config.isUpdateEnabled) {
                UnityAds.show(activity, this.config.interstitialAdUnit,
                        new IUnityAdsShowListener() {
                            @Override
                            public void onUnityAdsShowFailure(
                                    String placementId,
                                    UnityAds.UnityAdsShowError error,
                                    String message) {
                                // Clearing the flag first stops another show or a house-ad yield
                                // from counting on the spent ad until UnityLoadListener reports a
                                // new load.
                                unityReady = false;
                                UnityAds.load(config.interstitialAdUnit,
                                        new UnityLoadListener(InterstitialAdManager.this));
                            }

                            @Override
                            public void onUnityAdsShowStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsShowClick(String placementId) {
                            }

                            @Override
                            public void onUnityAdsShowComplete(
                                    String placementId,
                                    UnityAds.UnityAdsShowCompletionState state) {
                                unityReady = false;
                                UnityAds.load(config.interstitialAdUnit,
                                        new UnityLoadListener(InterstitialAdManager.this));
                                // Only a completed show starts the cooldown. A failed show only
                                // reloads.
                                startCooldown();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any running timer, so only one timer controls canShowAd and each call restarts the
     * full 45 seconds.
     */
    public final void startCooldown() {
        try {
            if (this.cooldownTimer != null) {
                this.cooldownTimer.cancel();
                this.cooldownTimer = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.canShowAd = false;
        final long j = 45000;
        // Ticks every 1000 ms, but only onFinish acts; it reopens the gate 45000 ms after the last
        // call.
        this.cooldownTimer = new CountDownTimer(j, 1000) {
            @Override
            public final void onTick(long j) {
            }

            @Override
            public final void onFinish() {
                canShowAd = true;
            }
        }.start();
    }

}
