package com.google.android.gms.ads.internal.client;

/** Stand-in for a Google Mobile Ads internal parcel holding one string. */
public final class zzfx {
    public final String zza;

    public zzfx(String value) {
        zza = value;
    }
}
