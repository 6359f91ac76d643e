/*
 * Every store operation is abstract here, so nothing is persisted, unlike the real SQLite-backed
 * store.
 */
package persistence;

import events.MessageStatus;

import transport.TransportContext;

/** Stand-in for DataTransport's SQLite event store: the members the Uploader steps and the cursor callbacks use. */
public abstract class EventStore {
    public static final common.LogLevel level = new common.LogLevel("proto");
    public final n4.a_2 clock;

    protected EventStore(n4.a_2 clock) {
        this.clock = clock;
    }

    public abstract Iterable loadBatch(TransportContext context);

    public abstract boolean hasPendingEventsFor(TransportContext context);

    public abstract void recordSuccess(Iterable events);

    public abstract void recordFailure(Iterable events);

    public abstract void recordNextCallTime(long timestampMs, TransportContext context);

    public abstract void updateState(int eventId, MessageStatus.MessageState state, String transportName);

    public interface EventStoreListener {
        Object apply(Object input);
    }
}
