/*
 * Provides one shared set of executors through INSTANCE: a DirectExecutor that runs each Runnable
 * synchronously on the calling thread, a ThreadPoolExecutor sized from TaskConfig, and the main
 * executor taken from TaskConfig.instance.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import taskcore.TaskConfig;

public final class TaskExecutors {
  public static final TaskExecutors INSTANCE = new TaskExecutors();
  public final TaskConfig.ThreadPoolCallback mainExecutor;
  public final DirectExecutor directExecutor = new DirectExecutor();
  public final ThreadPoolExecutor threadPool;

  public static final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
      runnable.run();
    }
  }

  public TaskExecutors() {
    ThreadPoolExecutor threadPool;
    TaskConfig taskConfig = TaskConfig.instance;
    int superPoolMin = TaskConfig.corePoolSize;
    int superPoolMax = TaskConfig.maxPoolSize;
    int superPollThreadKeepLiveTime = 1;
    TimeUnit timeUnit = TimeUnit.SECONDS;
    // The queue is unbounded, so it never fills, and the pool never starts more than corePoolSize
    // threads; maxPoolSize has no effect.
    LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    // ThreadPoolExecutor throws IllegalArgumentException here if corePoolSize is negative,
    // maxPoolSize is not positive, or corePoolSize exceeds maxPoolSize.
    threadPool = new ThreadPoolExecutor(superPoolMin, superPoolMax, superPollThreadKeepLiveTime, timeUnit, workQueue);
    // With the one-second keep-alive, even core threads exit after a second of idleness, so an
    // idle pool holds no threads.
    threadPool.allowCoreThreadTimeOut(true);
    this.threadPool = threadPool;

    this.mainExecutor = TaskConfig.instance.mainExecutor;
  }
}
