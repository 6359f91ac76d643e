package k4;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Stand-in for DataTransport's Uploader under its obfuscated name, as its factory r_2 builds it.
 * a would upload a context's events; no backend exists here, so it sends nothing.
 */
public final class q {
    public final Context context;
    public final f4.e_2 backendRegistry;
    public final l4.d_2 eventStore;
    public final v_2 workScheduler;
    public final Executor executor;
    public final m4.b_2 guard;
    public final n4.a_2 clock;
    public final n4.a_2 uptimeClock;
    public final l4.c_2 clientHealthMetricsStore;

    public q(Context context, f4.e_2 backendRegistry, l4.d_2 eventStore, v_2 workScheduler, Executor executor, m4.b_2 guard, n4.a_2 clock, n4.a_2 uptimeClock, l4.c_2 clientHealthMetricsStore) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }

    /**
     * Nothing is read from the event store and no retry is scheduled, whereas the real upload
     * loads pending events, sends them through a backend and reschedules on failure.
     */
    public void a(e4.s_2 transportContext, int attempt) {
    }
}
