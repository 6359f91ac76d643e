/*
 * Starts the remote config fetch as soon as it is constructed and hands the result to
 * ConfigFetchListener. It first applies a 60-second minimum fetch interval on the config executor.
 * Then it reads the stored interval and fetches with an extra fetch-type header. It chains two
 * success steps and attaches the completion and failure listeners.
 */
package app.startup;

import android.content.Context;

import app.blur.EditorActionHandler;

import java.util.HashMap;
import java.util.concurrent.Executor;

import executors.DirectExecutor;
import fetch.FetchContinuation;
import firebase.FirebaseContainer;
import remoteconfig.ApplySettingsCallable;
import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigProvider;
import tasks.TaskRunner;
import ump.TaskFailureListener;

public final class RemoteConfigManager {
    public HostActivity host;
    public UpdateInfo updateInfo;
    public Context context;
    public AppConfig settings = AppConfig.getInstance();

    /**
     * context, host and settings are assigned before the fetch starts because ConfigFetchListener
     * reads all three when the task completes.
     */
    public RemoteConfigManager(Context context, EditorActionHandler host) {
        this.context = context;
        this.host = host;
        RemoteConfig firebaseRemoteConfig = FirebaseContainer.getInstance().get(RemoteConfigProvider.class).getDefault();
        ConfigSettings.Builder settingsBuilder = new ConfigSettings.Builder();
        settingsBuilder.minimumFetchInterval = 60L;
        ConfigSettings configSettings = new ConfigSettings(settingsBuilder);
        Executor executor = firebaseRemoteConfig.executor;
        TaskRunner.call(new ApplySettingsCallable(firebaseRemoteConfig, 0, configSettings), executor);
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = firebaseRemoteConfig.fetchHandler;
        long minimumFetchInterval = fetchHandler.frcMetadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        // The fetch handler's custom headers are copied into a new map, so adding the fetch-type
        // header leaves the handler's own map unchanged.
        HashMap hashMap = new HashMap(fetchHandler.customHttpHeaders);
        hashMap.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        fetchHandler.fetchedConfigsCache.get().continueWith(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval, hashMap))
                .onSuccessTask(DirectExecutor.INSTANCE, new androidx.activity.n_2())
                .onSuccessTask(firebaseRemoteConfig.executor, new com.google.android.material.search.g(firebaseRemoteConfig, 2))
                .addCompleteListener(new ConfigFetchListener(this, firebaseRemoteConfig)).addFailureListener(new TaskFailureListener());
    }

    /**
     * Empty marker type; ConfigFetchListener casts the host it holds to EditorActionHandler.
     */
    public interface HostActivity {
    }
}
