package persistence;

/** Stand-in for DataTransport's ClientHealthMetricsStore. */
public interface MetricsStore {
    Object loadClientMetrics();

    void resetClientMetrics();
}
