package logging;

import android.util.Log;

/** Stand-in for Crashlytics' Logger: writes to the "FirebaseCrashlytics" log tag. */
public class Logger {
    public static final Logger DEFAULT = new Logger();

    public void debug(String message) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message);
        }
    }

    /**
     * Unlike this stub, Crashlytics' Logger logs warnings at its default level.
     */
    public void w(String message, Throwable e) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, e);
        }
    }
}
