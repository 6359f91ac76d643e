package androidx.activity;

/**
 * Outlined helpers the build moved here. As a SuccessContinuation it ends the remote-config fetch
 * with an empty successful task (RemoteConfigManager).
 */
public final class n_2 implements z6.i_2 {

    @Override
    public z6.j_2 c(Object fetched) {
        return async.Tasks.forResult(null);
    }

    public static String e(String a, String b) {
        return a + b;
    }
}
