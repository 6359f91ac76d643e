package p9;

import configstore.ConfigCacheClient;

import java.util.concurrent.Executor;

/**
 * Stand-in for FirebaseRemoteConfig under its obfuscated name: b is its executor, c the fetched
 * and d the activated configs. remoteconfig.RemoteConfig extends it.
 */
public class f_2 {
    public final Executor b;
    public final ConfigCacheClient c;
    public final ConfigCacheClient d;

    public f_2(Executor b, ConfigCacheClient c, ConfigCacheClient d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
