package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Google Mobile Ads' internal exception reporter: zzh logs under a tag. */
public final class zzbuh {
    public static zzbuh zza(Context context) {
        return new zzbuh();
    }

    public void zzh(Throwable error, String tag) {
        Log.e("Ads", tag, error);
    }
}
