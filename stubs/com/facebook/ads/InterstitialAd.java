package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd: a load completes as filled; show()
 * reports displayed, then dismissed, on the main looper.
 */
public class InterstitialAd implements Ad {
    public final String placementId;
    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        listener = (InterstitialAdListener) config.listener;
        config.deliver(this, () -> loaded = true);
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        // Displayed and dismissed arrive together in one posted task, with no user action between
        // them.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }
}
