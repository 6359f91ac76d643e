/*
 * Single-method callback that receives an Exception instance.
 */
package tasks;

public interface OnFailureListener {
  void onFailure(Exception paramException);
}
