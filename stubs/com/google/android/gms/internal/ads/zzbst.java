package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for Google Mobile Ads' internal native-ad listener wrapper. */
public final class zzbst {
    public final NativeAd.OnNativeAdLoadedListener a;

    public zzbst(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
