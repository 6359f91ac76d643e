package taskcore;

import java.util.ArrayList;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.TaskExecutors;

/**
 * Stand-in for the Huawei HMF task implementation that tasks.TaskCompletionSource completes. Its
 * listeners run on the main looper; one added after completion runs there too.
 */
public final class TaskImpl<TResult> extends tasks.Task<TResult> implements fa.e_2<TResult>, tasks.AnalysisTask<TResult> {
  public final Object lock = new Object();
  public boolean complete;
  public TResult result;
  public Exception exception;
  public final ArrayList<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
  public final ArrayList<OnFailureListener> failureListeners = new ArrayList<>();

  @Override
  public TaskImpl<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
    synchronized (lock) {
      successListeners.add(listener);
      if (complete) {
        notifyListeners();
      }
    }
    return this;
  }

  @Override
  public TaskImpl<TResult> addOnFailureListener(OnFailureListener listener) {
    synchronized (lock) {
      failureListeners.add(listener);
      if (complete) {
        notifyListeners();
      }
    }
    return this;
  }

  @Override
  public TaskImpl<TResult> b(fa.d_2<TResult> listener) {
    return addOnSuccessListener(listener);
  }

  @Override
  public TaskImpl<TResult> a(fa.c_2 listener) {
    return addOnFailureListener(listener);
  }

  /** Hands the outcome to the waiting listeners of its kind; called with lock held, once complete. */
  public void notifyListeners() {
    final TResult value = result;
    final Exception failure = exception;
    if (failure == null) {
      for (OnSuccessListener<TResult> listener : successListeners) {
        TaskExecutors.INSTANCE.mainExecutor.execute(() -> listener.onSuccess(value));
      }
    } else {
      for (OnFailureListener listener : failureListeners) {
        TaskExecutors.INSTANCE.mainExecutor.execute(() -> listener.onFailure(failure));
      }
    }
    successListeners.clear();
    failureListeners.clear();
  }
}
