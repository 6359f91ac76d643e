package z6;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Google Play services Task (obfuscated z6.j_2): a result or an exception, set
 * once by complete(), and the steps that wait for it. o, k, j and i are the obfuscated names of
 * isSuccessful, getResult, getException and continueWithTask. Listeners without an executor run on
 * the main looper.
 */
public class j_2<TResult> implements tasks.TaskResult {
    public static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

    public final Object lock = new Object();
    /**
     * Has no canceled state; the Play services Task also tracks cancellation, which isSuccessful
     * and getResult check.
     */
    public boolean complete;
    public TResult result;
    public Exception exception;
    public final ArrayList<Runnable> pending = new ArrayList<>();

    /** Sets the outcome once; later calls are ignored. Returns whether this call set it. */
    public final boolean complete(TResult result, Exception exception) {
        ArrayList<Runnable> steps;
        synchronized (lock) {
            // A second completion is silently ignored; the Play services Task's setResult throws
            // here, while trySetResult returns false as this does.
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            steps = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable step : steps) {
            step.run();
        }
        return true;
    }

    public final void whenComplete(Executor executor, Runnable step) {
        synchronized (lock) {
            if (!complete) {
                pending.add(() -> executor.execute(step));
                return;
            }
        }
        executor.execute(step);
    }

    /** Completes next with the outcome of task, once task finishes. */
    public static <R> void forward(j_2<R> task, j_2<R> next) {
        task.whenComplete(Runnable::run, () -> next.complete(task.result, task.exception));
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public final TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // Plain RuntimeException; Play services throws RuntimeExecutionException, a
                // subclass.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final boolean o() {
        return isSuccessful();
    }

    public final TResult k() {
        return getResult();
    }

    public final Exception j() {
        return getException();
    }

    @SuppressWarnings("unchecked")
    public final <R> j_2<R> continueWith(Executor executor, b_2 continuation) {
        j_2<R> next = new j_2<>();
        whenComplete(executor, () -> {
            try {
                next.complete((R) continuation.then(this), null);
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }

    @SuppressWarnings("unchecked")
    public final <R> j_2<R> i(Executor executor, b_2 continuation) {
        j_2<R> next = new j_2<>();
        whenComplete(executor, () -> {
            try {
                forward((j_2<R>) continuation.then(this), next);
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }

    @SuppressWarnings("unchecked")
    public final <R> j_2<R> onSuccessTask(Executor executor, i_2 continuation) {
        j_2<R> next = new j_2<>();
        whenComplete(executor, () -> {
            if (exception != null) {
                next.complete(null, exception);
                return;
            }
            try {
                forward((j_2<R>) continuation.c(result), next);
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }

    public final j_2<TResult> addCompleteListener(tasks.CompleteListener listener) {
        whenComplete(MAIN_THREAD, () -> listener.onComplete(this));
        return this;
    }

    public final j_2<TResult> addFailureListener(tasks.OnFailureListener listener) {
        whenComplete(MAIN_THREAD, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }
}
