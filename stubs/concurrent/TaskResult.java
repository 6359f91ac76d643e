package concurrent;

/** Stand-in for the Google Play services Task as Crashlytics' settings callback names it; z6.j_2 does the work. */
public class TaskResult<TResult> extends z6.j_2<TResult> {
}
