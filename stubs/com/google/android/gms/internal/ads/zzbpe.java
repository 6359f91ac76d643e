package com.google.android.gms.internal.ads;

import android.os.IInterface;

/** Stand-in for Google Mobile Ads' internal mediation adapter creator interface. */
public interface zzbpe extends IInterface {
}
