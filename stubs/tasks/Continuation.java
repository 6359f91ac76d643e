package tasks;

/** Stand-in for the tasks Continuation: maps a finished task to a value. */
public interface Continuation {
  Object then(Task task);
}
