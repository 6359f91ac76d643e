package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import configstore.ConfigCacheClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Remote Config's ConfigFetchHandler. There is no server: a fetch reads the
 * parameters from the settings file that ships in the app's assets, SETTINGS_FILE.
 */
public final class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    public static final String SETTINGS_FILE = "remote_config.json";

    public final Context context;
    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache;
    public final ConfigMetadataClient frcMetadata;
    /**
     * Never read in this stub, unlike the real handler, which sends these headers with each fetch.
     */
    public final Map<String, String> customHttpHeaders = new HashMap<>();

    public ConfigFetchHandler(Context context, Executor executor, ConfigCacheClient fetchedConfigsCache, ConfigMetadataClient frcMetadata) {
        this.context = context;
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.frcMetadata = frcMetadata;
    }

    /** Reads the parameters from the settings file. */
    public JSONObject fetchFromSettingsFile() throws IOException, JSONException {
        // Throws IOException when the asset is absent and JSONException on malformed text.
        try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(bytes.toString(StandardCharsets.UTF_8.name()));
        }
    }
}
