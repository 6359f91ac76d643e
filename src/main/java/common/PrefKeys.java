/*
 * Offers several names for one operation: each static method returns a new StringBuilder that
 * starts with the given text.
 */
package common;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

/**
 * Starts the string builders that preference keys, asset names and messages are built with. An
 * instance is the listener handed to the billing client when a purchase is acknowledged.
 */
public final class PrefKeys implements AcknowledgePurchaseResponseListener {

    /**
     * The other four methods delegate here, so changing this changes them all. A null start makes
     * StringBuilder throw.
     */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder keyFor(String start) {
        return builder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return builder(start);
    }

    public static StringBuilder prefix(String start) {
        return builder(start);
    }

    public static StringBuilder messageBuilder(String start) {
        return builder(start);
    }
}
