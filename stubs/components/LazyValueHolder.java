package components;

import deferred.LazyValue;
import deferred.ValueSupplier;

import java.util.ArrayList;

/**
 * Stand-in for Firebase's OptionalProvider: a value that may come later. whenReady calls the
 * handler at once when the value is there, otherwise keeps it; no analytics connector ever arrives
 * here.
 */
public final class LazyValueHolder<T> implements LazyValue<T>, ValueSupplier<T> {
    public final ArrayList<ReadyHandler<T>> handlers = new ArrayList<>();
    public volatile T value;

    @Override
    public T get() {
        return value;
    }

    public synchronized void whenReady(ReadyHandler<T> handler) {
        if (value != null) {
            handler.onAnalyticsConnectorAvailable(this);
        } else {
            handlers.add(handler);
        }
    }
}
