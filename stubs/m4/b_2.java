package m4;

/** Stand-in for DataTransport's SynchronizationGuard under its obfuscated name: f runs a critical section. */
public interface b_2 {
    Object f(a_2 section);

    interface a_2 {
        Object c();
    }
}
