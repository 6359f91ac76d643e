package sync;

/** Stand-in for DataTransport's SynchronizationGuard, for its CriticalSection type. */
public interface Guard {
    interface CriticalSection {
        Object execute();
    }
}
