package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ads.loader.LoadCallback;

/** Stand-in for Google Mobile Ads' internal rewarded-interstitial ad: a load completes filled. */
public final class zzbxj {
    public final String adUnitId;

    public zzbxj(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Always reports a loaded ad and ignores the request; Google Mobile Ads loads can fail.
     */
    public void zza(Bundle request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(this));
    }
}
