package eventstore;

/** Stand-in for DataTransport's event store, for its cursor-to-value function type. */
public final class EventStore {
    public interface EventStoreListener {
        Object apply(Object input);
    }
}
