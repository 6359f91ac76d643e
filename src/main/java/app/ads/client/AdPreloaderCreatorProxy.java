/*
 * Binder proxy for a remote creator: createAdPreloader writes a wrapped object, a zzbpe and an int
 * constant, runs transaction 1 and returns the binder read from the reply.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaya;
import com.google.android.gms.internal.ads.zzayc;
import com.google.android.gms.internal.ads.zzbpe;

import dynamic.WrappedObject;

public final class AdPreloaderCreatorProxy extends zzaya {
    public AdPreloaderCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator");
    }

    public final IBinder createAdPreloader(WrappedObject wrapper, zzbpe creator) throws RemoteException {
        Parcel data = zza();
        zzayc.zzf(data, wrapper);
        zzayc.zzf(data, creator);
        data.writeInt(244410000);
        Parcel reply = zzcZ(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        // The reply parcel is recycled once its binder has been read, so nothing may read from it
        // after this line.
        reply.recycle();

        return readStrongBinder;
    }
}
