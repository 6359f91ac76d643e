package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

/** Stand-in for Google Play services' sign-in response: b = result, c = account response. */
public final class zak {
    public final ConnectionResult b;
    public final zav c;

    public zak(ConnectionResult result, zav accountResponse) {
        b = result;
        c = accountResponse;
    }
}
