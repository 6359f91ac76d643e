package androidx.appcompat.app;

/** Stand-in for Crashlytics' origin analytics event logger under the name the build gave it: wraps the analytics connector. */
public final class r_2 {
    public final analytics.EventConnector connector;

    public r_2(analytics.EventConnector connector) {
        this.connector = connector;
    }
}
