package com.android.billingclient.api;

import org.json.JSONObject;

/** Stand-in for Play Billing's Purchase; c = its parsed JSON. */
public final class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        c = json;
    }
}
