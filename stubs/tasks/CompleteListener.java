package tasks;

/** Stand-in for the Google Play services OnCompleteListener as app.startup.ConfigFetchListener names it. */
public interface CompleteListener {
  void onComplete(TaskResult task);
}
