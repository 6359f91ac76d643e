package deferred;

/** Stand-in for Firebase's Provider as the analytics bridge names it. */
public interface ValueSupplier<T> {
    T get();
}
