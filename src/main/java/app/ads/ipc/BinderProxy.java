/*
 * Client side of a Binder interface: createRequestParcel starts a request carrying the interface
 * token, and transactForResult sends it and returns the reply once any exception written by the
 * remote side has been rethrown.
 */
package app.ads.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
   public final IBinder binder;
   public final String descriptor;

   public final Parcel createRequestParcel() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   public final Parcel transactForResult(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();
      try {
         this.binder.transact(code, data, reply, 0);
         // readException rethrows an exception the remote side wrote into the reply; such
         // RuntimeExceptions recycle the reply before propagating.
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         // The request parcel is recycled on every path, so callers must not touch it afterwards;
         // the returned reply is theirs to recycle.
         data.recycle();
      }
      return reply;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   public BinderProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }
}
