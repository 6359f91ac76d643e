package k4;

/** Stand-in for DataTransport's WorkScheduler: schedules an upload attempt for a context (a is the obfuscated name). */
public interface v_2 {
    void a(e4.s_2 context, int attempt);

    void schedule(transport.TransportContext context, int attempt);
}
