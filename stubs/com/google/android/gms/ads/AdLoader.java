package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.internal.client.zzbq;
import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for Google Mobile Ads' AdLoader: a native load completes on the main looper, filled. */
public final class AdLoader {
    public final zzbq options;

    AdLoader(zzbq options) {
        this.options = options;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (options.listener != null) {
                // The request is ignored and every load gives one filled ad; failures never
                // arrive.
                options.listener.a.onNativeAdLoaded(new NativeAd(options.adUnitId));
            }
        });
    }

    public static final class Builder {
        /** The loader-builder interface the app calls directly (forNativeAd / options). */
        public final zzbq b;

        public Builder(Context context, String adUnitId) {
            b = new zzbq(adUnitId);
        }

        public AdLoader build() {
            return new AdLoader(b);
        }
    }
}
