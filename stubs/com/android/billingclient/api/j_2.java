package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's PurchaseHistoryResponseListener under its obfuscated name. */
public interface j_2 {
    void e(g result, List records);
}
