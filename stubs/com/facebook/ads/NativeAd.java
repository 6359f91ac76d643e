package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Stand-in for Facebook Audience Network's NativeAd: a load completes as filled with text assets. */
public class NativeAd implements Ad {
    public final String placementId;
    public View registeredView;
    public List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        config.deliver(this, () -> {
            if (config.listener instanceof NativeAdListener) {
                ((NativeAdListener) config.listener).onMediaDownloaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getAdBodyText() {
        return "Placement " + placementId;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickable) {
        // Only stores the views; unlike the real SDK, no click handling or impression logging is
        // attached.
        registeredView = view;
        clickableViews = clickable;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView,
            List<View> clickable) {
        // The icon view is dropped.
        registerViewForInteraction(view, mediaView, clickable);
    }
}
