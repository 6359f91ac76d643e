/*
 * Completes its TaskImpl under the task's lock. Whichever of setResult or setException runs first
 * while complete is false stores its value, marks the task complete, wakes threads waiting on the
 * lock and notifies listeners; any later call finds complete set and changes nothing.
 */
package tasks;

public final class TaskCompletionSource<TResult> {
  public final taskcore.TaskImpl<TResult> task = new taskcore.TaskImpl<>();

  public final void setException(Exception exception) {
    taskcore.TaskImpl<TResult> task = this.task;
    synchronized (task.lock) {
      if (!task.complete) {
        task.complete = true;
        task.exception = exception;
        task.lock.notifyAll();
        // Listeners are notified while this thread still holds task.lock.
        task.notifyListeners();
      }
      return;
    }
  }

  public final void setResult(TResult result) {
    taskcore.TaskImpl<TResult> task = this.task;
    synchronized (task.lock) {
      if (!task.complete) {
        task.complete = true;
        task.result = result;
        task.lock.notifyAll();
        task.notifyListeners();
      }
      return;
    }
  }
}
