package concurrent;

/** Stand-in for the Google Play services Continuation as Crashlytics' settings callback names it. */
public interface TaskContinuation<TResult, TContinuationResult> {
    TContinuationResult then(TaskResult<TResult> task) throws Exception;
}
