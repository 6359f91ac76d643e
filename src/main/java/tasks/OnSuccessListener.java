/*
 * Single-method callback that receives a value of the result type.
 */
package tasks;

public interface OnSuccessListener<TResult> {
  void onSuccess(TResult paramTResult);
}
