package tasks;

/** Stand-in for the tasks Tasks helper: forResult gives an already successful task. */
public final class Tasks {
  public static <TResult> Task<TResult> forResult(TResult result) {
    TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    source.setResult(result);
    return source.task;
  }
}
