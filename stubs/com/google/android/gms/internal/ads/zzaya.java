package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.ipc.BinderProxy;

/** Stand-in for Google Mobile Ads' internal binder proxy base: the app's BinderProxy under GMA's names. */
public class zzaya extends BinderProxy {
    public zzaya(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    public final Parcel zza() {
        return createRequestParcel();
    }

    public final Parcel zzcZ(int code, Parcel data) throws RemoteException {
        return transactForResult(code, data);
    }

    public final void zzda(int code, Parcel data) throws RemoteException {
        transactForResult(code, data).recycle();
    }
}
