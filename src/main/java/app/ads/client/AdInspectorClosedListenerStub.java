/*
 * Receiving end of the same binder interface: incoming transactions are routed through zzdD, which
 * unpacks the event for code 1 and hands it to the subclass's onAdInspectorClosed.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzayb;
import com.google.android.gms.internal.ads.zzayc;

public abstract class AdInspectorClosedListenerStub extends zzayb implements AdInspectorClosedListener {
    public AdInspectorClosedListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override // com.google.android.gms.internal.ads.zzayb
    public final boolean zzdD(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Code 1 is the only transaction handled here, and any other code returns false so it
        // counts as not handled.
        if (i == 1) {
            zze event = (zze) zzayc.zza(parcel, zze.CREATOR);
            zzayc.zzc(parcel);
            onAdInspectorClosed(event);

            // The reply reports success only after the callback has returned without throwing.
            parcel2.writeNoException();
            return true;
        }

        return false;
    }
}
