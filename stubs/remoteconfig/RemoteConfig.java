package remoteconfig;

import abt.AbTesting;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import configstore.ConfigCacheClient;
import configstore.ConfigContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for FirebaseRemoteConfig: fetched and activated configs kept in private files, a fetch
 * handler that reads the app's settings file, no A/B testing. getConfigJson gives the activated
 * parameters as JSON text.
 */
public final class RemoteConfig extends p9.f_2 {
    public final Executor executor;
    public final ConfigFetchHandler fetchHandler;
    public final ConfigCacheClient fetchedConfigsCache;
    public AbTesting abTesting;

    /**
     * Unlike FirebaseRemoteConfig, it takes no app, installations, A/B testing, defaults cache,
     * parameter handler or realtime handler, and abTesting is never set.
     */
    public RemoteConfig(Executor executor, ConfigCacheClient fetched, ConfigCacheClient activated, ConfigFetchHandler fetchHandler) {
        super(executor, fetched, activated);
        this.executor = executor;
        this.fetchedConfigsCache = fetched;
        this.fetchHandler = fetchHandler;
    }

    /** The activated parameters as a JSON object text; "{}" before anything was activated. */
    public String getConfigJson() throws Exception {
        ConfigContainer activated = d.getBlocking();
        return activated == null ? "{}" : activated.configs.toString();
    }

    public static ArrayList<Map<String, String>> toExperimentInfoMaps(JSONArray experiments) throws JSONException {
        ArrayList<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
