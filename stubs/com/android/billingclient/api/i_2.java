package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's ProductDetails under its obfuscated name: c = product id, a() = the
 * one-time offer (a = formatted price, b = offer token), h = subscription offers (none).
 */
public final class i_2 {
    public final String c;
    public final a_2 offer;
    public final List h = null;

    public i_2(String productId, String formattedPrice) {
        c = productId;
        offer = new a_2(formattedPrice, null);
    }

    public a_2 a() {
        return offer;
    }

    public static final class a_2 {
        public final String a;
        public final String b;

        public a_2(String formattedPrice, String offerToken) {
            a = formattedPrice;
            b = offerToken;
        }
    }
}
