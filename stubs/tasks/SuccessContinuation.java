package tasks;

/** Stand-in for the tasks SuccessContinuation: maps a successful result to the next task. */
public interface SuccessContinuation {
  Task then(Object result);
}
