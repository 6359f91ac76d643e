package fa;

/**
 * Stand-in for the Huawei HMF Task under its obfuscated name (BackdropActivity): b adds a success
 * listener, a a failure listener. taskcore.TaskImpl implements it.
 */
public interface e_2<TResult> {
  e_2<TResult> b(d_2<TResult> listener);

  e_2<TResult> a(c_2 listener);
}
