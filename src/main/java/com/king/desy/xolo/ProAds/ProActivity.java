/*
 * Sells the "pro_version" product and unlocks Pro once the purchase is confirmed. onCreate builds
 * the billing client and a BillingHelper, asks for the product and then checks the purchase
 * history at once. A purchase that is already owned is checked the same way as a new one.
 * unlockPro sets the app-wide purchased flag, disables Buy and sets RESULT_OK for the caller.
 */
package com.king.desy.xolo.ProAds;

import android.os.Bundle;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.i_2;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.BaseApplication;
import com.king.desy.xolo.R;

import app.binding.ProViews;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.SecondaryClickListener;
import app.editor.clicks.ActivityCallbacks;
import payment.BillingHelper;

/**
 * Go Pro (started for request 1): the product and its price, the purchase through the billing
 * client, and Pro unlocked only when the client's purchase history holds the product.
 */
public class ProActivity extends BaseActivity {

    public static int currentIndex;
    /**
     * Request code that callers use to start this screen; RatioActivity's onActivityResult checks
     * for 1.
     */
    public static final int REQUEST_CODE = 1;
    public final String productId = "pro_version";
    public d_2 billingClient;
    public i_2 productDetails;
    public ProViews binding;
    public BillingHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ProViews(getLayoutInflater().inflate(R.layout.activity_pro, null, false));
        setContentView(binding.root);
        setupWindow(false);
        binding.close.setOnClickListener(new SecondaryClickListener(this, 8));
        binding.buy.setOnClickListener(new ClickDispatcher(this, 16));

        billingClient = new d_2(this, new ActivityCallbacks(this, 0));
        billingHelper = new BillingHelper(this);
        // billingHelper must exist before refresh runs, because refresh only calls billingHelper.
        billingHelper.queryProduct();
        refresh();
    }

    /**
     * Asks the billing client what was bought; a match unlocks Pro (k4.p_2.e).
     */
    public void refresh() {
        billingHelper.queryHistory();
    }

    /**
     * The store says the product is owned already: check the history, as a restore does.
     */
    public void handleOwnedPurchase() {
        refresh();
    }

    public void unlockPro() {
        // The flag is a static on BaseApplication, so other screens see Pro without waiting for
        // this result.
        BaseApplication.purchased = true;
        binding.infoText.setText(R.string.pro_unlocked);
        binding.buy.setEnabled(false);
        // RESULT_OK reaches the caller when this screen finishes; RatioActivity reacts to it by
        // clearing every lock in its first category.
        setResult(RESULT_OK);
    }
}
