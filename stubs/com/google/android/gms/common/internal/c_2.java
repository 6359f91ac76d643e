package com.google.android.gms.common.internal;

import android.os.IBinder;

import app.ads.ipc.BinderProxy;

/** Stand-in for Google Play services' IAccountAccessor proxy under its obfuscated name. */
public final class c_2 extends BinderProxy implements IAccountAccessor {
    public c_2(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
    }
}
