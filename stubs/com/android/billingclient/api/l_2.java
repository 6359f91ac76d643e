package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's PurchasesUpdatedListener under its obfuscated name. */
public interface l_2 {
    void a(BillingResult result, List purchases);
}
