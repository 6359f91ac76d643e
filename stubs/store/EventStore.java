package store;

import logging.LogLevel;

/** Stand-in for DataTransport's SQLite event store as the metadata loader sees it: its encoding and metadata entries. */
public final class EventStore {
    public static final LogLevel level = new LogLevel("proto");

    public static final class Entry {
        public final String key;
        public final String value;

        public Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public interface EventStoreListener {
        Object apply(Object input);
    }
}
