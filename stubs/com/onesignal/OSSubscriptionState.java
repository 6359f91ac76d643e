package com.onesignal;

import org.json.JSONObject;

/** Stand-in for OneSignal's subscription state; no push subscription exists here, so b (toJSONObject) is empty. */
public final class OSSubscriptionState {
    public JSONObject b() {
        return new JSONObject();
    }
}
