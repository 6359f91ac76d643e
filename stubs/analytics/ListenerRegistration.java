package analytics;

/** Stand-in for the analytics connector's AnalyticsConnectorHandle. */
public interface ListenerRegistration {
}
