package taskcore;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Huawei HMF tasks executor settings: the pool sizes tasks.TaskExecutors reads and
 * the executor that runs listeners on the main looper.
 */
public final class TaskConfig {
  public static final TaskConfig instance = new TaskConfig();
  public static final int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
  public static final int maxPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
  public final ThreadPoolCallback mainExecutor = new ThreadPoolCallback();

  /** Posts each runnable to the main looper. */
  public static final class ThreadPoolCallback implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
      handler.post(runnable);
    }
  }
}
