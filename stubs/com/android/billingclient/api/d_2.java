package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.BillingManager;

/**
 * Stand-in for Play Billing's BillingClient under its obfuscated name (j = isReady, k =
 * launchBillingFlow, h = acknowledgePurchase). It answers unpaid: no purchases, an empty history,
 * and a purchase flow that ends cancelled. Only a test may call setPaid; then the product counts
 * as owned.
 */
public final class d_2 {
    static String paidProductId;

    /** For tests only: the user owns productId from now on (null: unpaid again). */
    public static void setPaid(String productId) {
        paidProductId = productId;
    }

    public final l_2 purchasesListener;
    final Handler main = new Handler(Looper.getMainLooper());

    public d_2(Context context, l_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * Always true here; the real client is ready only after startConnection succeeds.
     */
    public boolean j() {
        return true;
    }

    public g k(Activity activity, f_2 params) {
        String productId = ((f_2.b_2) params.a.get(0)).a.c;
        // Code 7 is ITEM_ALREADY_OWNED; otherwise no purchase sheet opens and the listener hears
        // code 1, USER_CANCELED, with null purchases.
        if (productId.equals(paidProductId)) {
            return new g(7);
        }
        main.post(() -> purchasesListener.a(new g(1), null));
        return new g(0);
    }

    public void h(a_2 params, AcknowledgePurchaseResponseListener listener) {
        main.post(() -> listener.onAcknowledgePurchaseResponse(new g(0)));
    }

    /** Product details for each id, with no price known to the stand-in. */
    public void queryProductDetailsAsync(List<String> productIds, BillingManager.RewardListener listener) {
        List<i_2> details = new ArrayList<>();
        for (String id : productIds) details.add(new i_2(id, "-"));
        main.post(() -> listener.handlePurchases(new g(0), details));
    }

    public void queryPurchaseHistoryAsync(j_2 listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        if (paidProductId != null) {
            try {
                records.add(new PurchaseHistoryRecord(new JSONObject().put("productId", paidProductId)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> listener.e(new g(0), Collections.unmodifiableList(records)));
    }
}
