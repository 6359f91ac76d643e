package logging;

import android.util.Log;

/** Stand-in for DataTransport's Logging helper: tags prefixed "TRuntime.". */
public final class LogTags {
    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void debug(String tag, Object arg, String format) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void error(String tag, String message, Throwable e) {
        String fullTag = getTag(tag);
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, e);
        }
    }
}
