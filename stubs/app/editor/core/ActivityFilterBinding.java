package app.editor.core;

/**
 * Stand-in for DataTransport's Uploader under the name the build gave it: the stores, scheduler
 * and clock its critical sections (FetchTask, QueryTask, RetryTask ...) work on.
 */
public final class ActivityFilterBinding {
    public final persistence.EventStore eventStore;
    public final k4.v_2 workScheduler;
    public final n4.a_2 clock;
    public final persistence.MetricsStore clientMetricsStore;

    /**
     * DataTransport's Uploader also takes the context, backend registry, executor, guard and
     * uptime clock.
     */
    public ActivityFilterBinding(persistence.EventStore eventStore, k4.v_2 workScheduler, n4.a_2 clock, persistence.MetricsStore clientMetricsStore) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.clock = clock;
        this.clientMetricsStore = clientMetricsStore;
    }
}
