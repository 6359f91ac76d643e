package async;

/** Stand-in for the Google Play services Continuation under its renamed package. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
