package tasks;

/**
 * Registration returns the concrete TaskImpl, not Task.
 */
public abstract class Task<TResult> {
  public abstract taskcore.TaskImpl addOnFailureListener(OnFailureListener paramOnFailureListener);

  public abstract taskcore.TaskImpl addOnSuccessListener(OnSuccessListener<TResult> paramOnSuccessListener);
}
