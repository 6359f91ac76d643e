package billing;

import com.android.billingclient.api.g;

import java.util.List;

/** Stand-in for Play Billing's listener types under a renamed package. */
public final class BillingManager {
    /** ProductDetailsResponseListener. */
    public interface RewardListener {
        void handlePurchases(g result, List productDetails);
    }
}
