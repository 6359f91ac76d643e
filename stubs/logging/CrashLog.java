package logging;

/**
 * Stand-in for Crashlytics' Logger as the analytics bridge names it, and for its placeholder event
 * logger used while no analytics connector is there (it logs nothing to analytics).
 */
public final class CrashLog extends Logger implements events.EventLogger {
    public static final CrashLog defaultLog = new CrashLog();
}
