package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Stand-in for the Google Play services Tasks.call: runs the callable on the executor as a task. */
public final class TaskRunner {
  /**
   * Argument order is reversed from Tasks.call(executor, callable).
   */
  public static <TResult> z6.j_2<TResult> call(Callable<TResult> callable, Executor executor) {
    z6.j_2<TResult> task = new z6.j_2<>();
    executor.execute(() -> {
      try {
        task.complete(callable.call(), null);
      } catch (Exception e) {
        task.complete(null, e);
      }
    });
    return task;
  }
}
