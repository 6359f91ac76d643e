package com.king.desy.xolo;

import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.king.desy.xolo.Ads.OpenAds;
import com.onesignal.OneSignal;
import com.unity3d.ads.UnityAds;

import java.util.List;

import ads.UnityInitListener;
import app.startup.AppConfig;
import app.startup.NotificationHandler;

/**
 * Starts the ad, push and billing clients. Pro and ad-free answer from the purchases that the
 * billing client reports.
 */
public class BaseApplication extends Application {

    public static OpenAds appOpenAds;

    /**
     * true once the billing client reports an owned purchase.
     */
    public static boolean purchased = false;

    public BillingClient billingClient;

    public static boolean isAdFree() {
        return purchased;
    }

    public static boolean isProUser() {
        return purchased;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UnityAds.initialize(this, AppConfig.getInstance().appId, false, new UnityInitListener());

        OneSignal.initWithContext(this);
        OneSignal.setNotificationOpenedHandler(new NotificationHandler());

        appOpenAds = new OpenAds(this);

        billingClient = BillingClient.newBuilder(this).setListener(this::readPurchases).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, BaseApplication.this::readPurchases);
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next start asks again; until then the last answer stands.
            }
        });
    }

    public final void readPurchases(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null)
            return;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                purchased = true;
        }
    }
}
