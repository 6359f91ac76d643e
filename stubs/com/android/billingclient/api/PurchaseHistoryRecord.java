package com.android.billingclient.api;

import org.json.JSONObject;

/** Stand-in for Play Billing's PurchaseHistoryRecord; c = its parsed JSON. */
public final class PurchaseHistoryRecord {
    public final JSONObject c;

    /**
     * Unlike the real constructor, this takes parsed JSON and no signature.
     */
    public PurchaseHistoryRecord(JSONObject json) {
        c = json;
    }
}
