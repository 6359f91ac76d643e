/*
 * Sends the Pro screen's two billing queries to its billing client: product details for the
 * activity's product id, and purchase history. Each query hands its answer to the callback object
 * built in the call.
 */
package payment;

import com.google.android.material.search.g;
import com.king.desy.xolo.ProAds.ProActivity;

import java.util.Collections;

import k4.p_2;

/**
 * The Pro screen's questions to the billing client: the product's details (its price, search.g
 * handlePurchases) and the purchase history (k4.p_2.e).
 */
public final class BillingHelper {
    public final ProActivity activity;

    public BillingHelper(ProActivity activity) {
        this.activity = activity;
    }

    public void queryProduct() {
        // The details query wraps the single productId in a one-element immutable list.
        activity.billingClient.queryProductDetailsAsync(Collections.singletonList(activity.productId), new g(this, 0));
    }

    public void queryHistory() {
        // The activity itself is passed to the history callback, unlike queryProduct, which passes
        // this helper.
        activity.billingClient.queryPurchaseHistoryAsync(new p_2(activity, 0));
    }
}
