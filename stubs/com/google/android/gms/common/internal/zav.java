package com.google.android.gms.common.internal;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

/** Stand-in for Google Play services' resolve-account response: b = accessor binder, c = result. */
public final class zav {
    public final IBinder b;
    public final ConnectionResult c;

    public zav(IBinder accountAccessor, ConnectionResult result) {
        b = accountAccessor;
        c = result;
    }
}
