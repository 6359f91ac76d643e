package remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import configstore.ConfigCacheClient;
import configstore.ConfigStorageClient;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Remote Config's component: builds the one default RemoteConfig. Its work
 * runs on the main looper, so results arrive in the order the app asked for them.
 */
public final class RemoteConfigProvider {
    public final Context context;
    public RemoteConfig defaultConfig;

    public RemoteConfigProvider(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfig getDefault() {
        if (defaultConfig == null) {
            // Firebase uses background executors here, not the main looper.
            Executor executor = z6.j_2.MAIN_THREAD;
            // Firebase names these files by app id and namespace.
            ConfigCacheClient fetched = new ConfigCacheClient(executor, new ConfigStorageClient(context, "frc_firebase_fetch.json"));
            ConfigCacheClient activated = new ConfigCacheClient(executor, new ConfigStorageClient(context, "frc_firebase_activate.json"));
            ConfigMetadataClient metadata = new ConfigMetadataClient(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
            defaultConfig = new RemoteConfig(executor, fetched, activated, new ConfigFetchHandler(context, executor, fetched, metadata));
        }
        return defaultConfig;
    }
}
