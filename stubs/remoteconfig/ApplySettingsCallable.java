package remoteconfig;

import java.util.concurrent.Callable;

/** Stand-in for Firebase Remote Config's setConfigSettingsAsync step: stores the settings in the metadata. */
public final class ApplySettingsCallable implements Callable<Void> {
    public final RemoteConfig remoteConfig;
    public final int kind;
    public final ConfigSettings settings;

    public ApplySettingsCallable(RemoteConfig remoteConfig, int kind, ConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Writes only the minimum fetch interval; Firebase also stores the fetch timeout.
        remoteConfig.fetchHandler.frcMetadata.frcMetadata.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval)
                .commit();
        return null;
    }
}
