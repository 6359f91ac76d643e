package events;

/** Stand-in for Crashlytics' AnalyticsEventLogger. */
public interface EventLogger {
}
