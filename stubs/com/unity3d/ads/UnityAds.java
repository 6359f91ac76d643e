package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Unity Ads: initialize and load complete on the main looper; show() reports start,
 * then completion (the ad watched to the end).
 */
public final class UnityAds {
    public static boolean initialized;

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void initialize(Context context, String gameId, boolean testMode,
            IUnityAdsInitializationListener listener) {
        post(() -> {
            initialized = true;
            if (listener != null) listener.onInitializationComplete();
        });
    }

    /**
     * Loads always succeed here, before initialize too and for any placement id; Unity Ads can
     * call onUnityAdsFailedToLoad.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> listener.onUnityAdsAdLoaded(placementId));
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
