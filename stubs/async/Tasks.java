package async;

/** Stand-in for the Google Play services Tasks helper under its renamed package. */
public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        Task<TResult> task = new Task<>();
        task.complete(result, null);
        return task;
    }
}
