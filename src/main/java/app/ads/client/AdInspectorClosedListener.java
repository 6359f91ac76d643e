/*
 * Binder-backed interface whose single callback reports that the ad inspector closed, passing one
 * zze value.
 */
package app.ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdInspectorClosedListener extends IInterface {
    void onAdInspectorClosed(zze event) throws RemoteException;
}
