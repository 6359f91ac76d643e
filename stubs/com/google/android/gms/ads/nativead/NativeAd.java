package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** Stand-in for Google Mobile Ads' NativeAd: a filled ad with text assets and no icon. */
public class NativeAd {
    public final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Sponsored";
    }

    public String getBody() {
        return "Ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        // Always null here, though a real ad may carry an icon.
        return null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
