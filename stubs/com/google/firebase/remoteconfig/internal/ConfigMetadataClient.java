package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/** Stand-in for Firebase Remote Config's ConfigMetadataClient: the settings, such as the minimum fetch interval, in SharedPreferences. */
public final class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;

    public ConfigMetadataClient(SharedPreferences frcMetadata) {
        this.frcMetadata = frcMetadata;
    }
}
