package deferred;

/** Stand-in for Firebase's Deferred as the analytics bridge names it, for its handler type. */
public interface LazyValue<T> {
    interface ReadyHandler<T> {
        void onAnalyticsConnectorAvailable(ValueSupplier<T> supplier);
    }
}
