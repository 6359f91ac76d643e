package fetch;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import configstore.ConfigContainer;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Stand-in for Firebase Remote Config's fetch step, run once the fetched cache has been read: a
 * cached config younger than the minimum interval is kept; otherwise the settings file is read
 * into a new fetched config. The headers would go to the server, which the stand-in has not.
 */
public final class FetchContinuation implements z6.b_2 {
    public final ConfigFetchHandler handler;
    public final long minimumFetchIntervalSeconds;
    public final HashMap<String, String> headers;

    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchIntervalSeconds, HashMap<String, String> headers) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Object then(z6.j_2 cached) throws Exception {
        long now = System.currentTimeMillis();
        if (cached.isSuccessful() && cached.getResult() != null) {
            ConfigContainer container = (ConfigContainer) cached.getResult();
            // Freshness is judged by the cached container's fetch time; Firebase uses the last
            // successful fetch time from its metadata.
            if (now - container.fetchTime < minimumFetchIntervalSeconds * 1000L) {
                return container;
            }
        }
        ConfigContainer fetched = new ConfigContainer(handler.fetchFromSettingsFile(), now, new JSONArray());
        handler.fetchedConfigsCache.storageClient.write(fetched);
        synchronized (handler.fetchedConfigsCache) {
            handler.fetchedConfigsCache.cachedContainerTask = async.Tasks.forResult(fetched);
        }
        return fetched;
    }
}
