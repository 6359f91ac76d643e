/*
 * Server side of a Binder interface: the constructor attaches this object under the descriptor,
 * and onTransact checks the token of user calls before passing them to onCustomTransact, which
 * subclasses override.
 */
package app.ads.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
   public boolean onCustomTransact(int code, Parcel data, Parcel reply) throws RemoteException {
      return false;
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above the last user transaction are system ones and go to Binder first.
      if (code <= 16777215) {
         // enforceInterface throws when the caller's interface token differs from this descriptor.
         data.enforceInterface(this.getInterfaceDescriptor());
      } else if (super.onTransact(code, data, reply, flags)) {
         return true;
      }

      // System codes that Binder did not handle also reach here, unchecked; the default answer is
      // false.
      return this.onCustomTransact(code, data, reply);
   }

   public BinderStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }
}
