package common;

import android.os.Handler;

/** Stand-in for Google Play services' handler callback type under a renamed package. */
public interface MessageCallback extends Handler.Callback {
}
