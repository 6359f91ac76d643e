package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for Facebook Audience Network's AdOptionsView (the AdChoices mark): an empty view. */
public class AdOptionsView extends LinearLayout {
    public final NativeAd nativeAd;

    /**
     * The layout argument is ignored and nothing is drawn.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
        this.nativeAd = nativeAd;
    }
}
