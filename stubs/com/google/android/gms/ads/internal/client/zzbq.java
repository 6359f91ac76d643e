package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzbst;

/** Stand-in for Google Mobile Ads' internal ad-loader builder that AdLoader.Builder.b exposes. */
public final class zzbq {
    public final String adUnitId;
    public zzbst listener;
    public zzbfl nativeOptions;

    public zzbq(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** forNativeAd: the listener that receives each loaded native ad. */
    public void zzk(zzbst listener) throws RemoteException {
        this.listener = listener;
    }

    /** withNativeAdOptions. */
    public void zzo(zzbfl options) throws RemoteException {
        this.nativeOptions = options;
    }
}
