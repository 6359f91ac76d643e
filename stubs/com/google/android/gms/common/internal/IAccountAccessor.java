package com.google.android.gms.common.internal;

import android.os.IInterface;

/** Stand-in for Google Play services' IAccountAccessor binder interface. */
public interface IAccountAccessor extends IInterface {
    final class Stub {
        public static int a;
    }
}
