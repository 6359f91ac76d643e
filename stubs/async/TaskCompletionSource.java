package async;

/** Stand-in for the Google Play services TaskCompletionSource under its renamed package. */
public final class TaskCompletionSource<TResult> {
    public final Task<TResult> task = new Task<>();

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
