package z6;

/** Stand-in for the Google Play services TaskCompletionSource (obfuscated): d sets the result, c the exception. */
public class k_2<TResult> {
    public final j_2<TResult> a = new j_2<>();

    public final void d(TResult result) {
        // Repeats are ignored; Play services throws.
        a.complete(result, null);
    }

    public final void c(Exception exception) {
        a.complete(null, exception);
    }
}
