/*
 * Keeps at most one AppOpenAd and the flags that guard it, and watches every activity through
 * lifecycle callbacks it registers when constructed. onActivityStarted and onActivityStopped count
 * the started activities. A return from a count of zero calls showAdIfAvailable. That shows the
 * held ad, or starts a load when none is held, so the next return can show it.
 */
package com.king.desy.xolo.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.king.desy.xolo.BaseApplication;

import ads.OpenAdCallback;
import app.startup.AppConfig;

/**
 * The app-open ad of the whole app: loaded once ads may be requested, shown when the app comes
 * back to the foreground. OpenAdCallback tracks the showing and loads the next ad after dismissal.
 */
public final class OpenAds implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public AppOpenAd appOpenAd = null;
    /**
     * Not changed in this class; while it is true, showAdIfAvailable returns at once.
     */
    public boolean isShowingAd = false;
    public boolean isLoadingAd = false;
    // Activities started and not stopped; 0 means the app is in the background.
    public int startedActivities = 0;
    /**
     * Starts false, so the first activity of a cold start shows no ad. It turns true only once
     * every started activity has stopped.
     */
    public boolean wasInBackground = false;

    public OpenAds(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Requests an ad unless one is held or loading, the user is ad-free or the unit id is "0". */
    public void loadAd() {
        String openAppId = AppConfig.getInstance().openAppId;
        // Each guard prevents a duplicate request: a held ad or one in flight is enough to return.
        // isLoadingAd is cleared on both load outcomes.
        if (BaseApplication.isAdFree() || isLoadingAd || appOpenAd != null || openAppId.equals("0")) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(application, openAppId, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        isLoadingAd = false;
                    }
                });
    }

    /** Shows the held ad over the given activity, or asks for one when none is held. */
    public void showAdIfAvailable(Activity activity) {
        if (isShowingAd || BaseApplication.isAdFree()) {
            return;
        }
        if (appOpenAd == null) {
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new OpenAdCallback(this));
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Android starts the next activity before stopping the previous one, so moving between
        // screens counts 1 → 2 → 1. That never meets the count of 1 after 0 that marks a return
        // from the background.
        if (startedActivities == 1 && wasInBackground) {
            wasInBackground = false;
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
