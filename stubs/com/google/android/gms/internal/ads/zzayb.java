package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

import app.ads.ipc.BinderStub;

/** Stand-in for Google Mobile Ads' internal binder stub base: the app's BinderStub under GMA's names. */
public abstract class zzayb extends BinderStub {
    public zzayb(String descriptor) {
        super(descriptor);
    }

    public boolean zzdD(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public boolean onCustomTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        return zzdD(code, data, reply, 0);
    }
}
