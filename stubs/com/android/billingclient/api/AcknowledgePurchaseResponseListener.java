package com.android.billingclient.api;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener. */
public interface AcknowledgePurchaseResponseListener {
    /**
     * This has an empty default body here, whereas Play Billing declares the method abstract.
     */
    default void onAcknowledgePurchaseResponse(BillingResult result) {
    }
}
