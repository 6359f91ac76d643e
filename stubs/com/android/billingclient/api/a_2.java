package com.android.billingclient.api;

/** Stand-in for Play Billing's AcknowledgePurchaseParams under its obfuscated name: a = token. */
public final class a_2 {
    public String a;
}
