/*
 * Logs each analytics message at verbose level, then sends a named event's params bundle to one of
 * two receivers, chosen by the bundle's "_o" origin.
 */
package app.bridge;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

public final class AnalyticsMessageListener implements analytics.EventConnector.MessageListener {
  public events.EventReceiver defaultListener;
  public events.EventReceiver clxListener;

  @Override
  public final void onMessageReceived(int messageId, Bundle args) {
   String formatString = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", messageId, args);
   if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
       Log.v("FirebaseCrashlytics", formatString, null);
   }

   // Messages without a "name" string are dropped after logging.
   String type = args.getString("name");

   if (type != null) {
       Bundle params = args.getBundle("params");
       // A missing params bundle becomes an empty one, which has no "_o" and so goes to
       // defaultListener.
       if (params == null) {
           params = new Bundle();
       }
       
       // Events of the "clx" origin go to their own receiver.
       events.EventReceiver listenerToCalc;
       if ("clx".equals(params.getString("_o"))) {
           listenerToCalc = this.clxListener;
       } else {
           listenerToCalc = this.defaultListener;
       }

       // Both receivers stay null until EditorCallbacks assigns them after registering this
       // listener; events arriving in between are dropped here.
       if (listenerToCalc != null) {
           listenerToCalc.onEvent(params, type);
       }
   }
  }
}
