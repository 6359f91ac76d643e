package async;

/** Stand-in for the Google Play services Task under its renamed package; z6.j_2 does the work. */
public class Task<TResult> extends z6.j_2<TResult> {
}
