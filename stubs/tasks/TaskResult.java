package tasks;

/** Stand-in for the Google Play services Task as the remote-config complete listener sees it; z6.j_2 implements it. */
public interface TaskResult {
  boolean isSuccessful();
}
