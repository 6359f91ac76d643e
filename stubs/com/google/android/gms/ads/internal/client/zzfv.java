package com.google.android.gms.ads.internal.client;

/** Stand-in for a Google Mobile Ads internal parcel holding two ints. */
public final class zzfv {
    public final int zza;
    public final int zzb;

    public zzfv(int first, int second) {
        zza = first;
        zzb = second;
    }
}
