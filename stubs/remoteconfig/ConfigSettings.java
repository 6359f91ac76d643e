package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/** Stand-in for FirebaseRemoteConfigSettings: the minimum fetch interval in seconds. */
public final class ConfigSettings {
    /**
     * Unlike FirebaseRemoteConfigSettings, no fetch timeout is kept.
     */
    public final long minimumFetchInterval;

    public ConfigSettings(Builder builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static final class Builder {
        public long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
