package executors;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's direct executor: runs each runnable at once on the calling thread. */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
