/*
 * A Handler whose constructors pass the looper, and optionally a callback, on to Handler.
 */
package app.ads.ipc;

import android.os.Handler;
import android.os.Looper;

import common.MessageCallback;

public class MainHandler extends Handler {
   public MainHandler(Looper looper) {
      super(looper);
      Looper.getMainLooper();
   }

   public MainHandler(Looper looper, MessageCallback callback) {
      super(looper, callback);
      Looper.getMainLooper();
   }
}
