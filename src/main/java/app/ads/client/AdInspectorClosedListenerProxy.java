/*
 * Client-side end of the interface that forwards the closed callback across a binder by writing
 * the event into a parcel and sending transaction code 1.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzaya;
import com.google.android.gms.internal.ads.zzayc;

public final class AdInspectorClosedListenerProxy extends zzaya implements AdInspectorClosedListener {
    public AdInspectorClosedListenerProxy(IBinder iBinder) {
        // This descriptor string is the same one AdInspectorClosedListenerStub passes, which pairs
        // the two ends of the binder interface.
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final void onAdInspectorClosed(zze event) throws RemoteException {
        Parcel data = zza();
        zzayc.zzd(data, event);
        zzda(1, data);
    }
}
