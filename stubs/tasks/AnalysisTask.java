package tasks;

/**
 * Stand-in for the Huawei HMF Task as DripActivity names the result of asyncAnalyseFrame;
 * taskcore.TaskImpl implements it.
 */
public interface AnalysisTask<TResult> {
  taskcore.TaskImpl<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

  taskcore.TaskImpl<TResult> addOnFailureListener(OnFailureListener listener);
}
