package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network's load-config builders (buildLoadAdConfig()
 * .withAdListener(l).build()); a load reports the ad as loaded on the main looper.
 */
public final class LoadAdConfig {
    public final AdListener listener;

    LoadAdConfig(AdListener listener) {
        this.listener = listener;
    }

    void deliver(Ad ad, Runnable beforeLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (beforeLoaded != null) beforeLoaded.run();
            // onError is never called here, since every load succeeds.
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public static final class Builder {
        public AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
