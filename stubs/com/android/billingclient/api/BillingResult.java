package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingResult: a = response code (0 OK, 1 cancelled, 7 owned). */
public class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        a = responseCode;
    }
}
