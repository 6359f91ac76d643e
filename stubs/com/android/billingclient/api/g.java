package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingResult under its obfuscated name. */
public final class g extends BillingResult {
    public g(int responseCode) {
        super(responseCode);
    }
}
