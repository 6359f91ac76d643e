/*
 * Single-method callback that is handed a Task of the same result type.
 */
package tasks;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> paramTask);
}
