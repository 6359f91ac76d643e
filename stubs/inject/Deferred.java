package inject;

/** Stand-in for Firebase's inject.Deferred, for its handler type. */
public interface Deferred<T> {
    interface DeferredHandler<T> {
        void onComponentAvailable(Provider<T> provider);
    }
}
