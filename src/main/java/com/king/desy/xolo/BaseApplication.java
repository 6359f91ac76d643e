/*
 * Process-wide setup in onCreate, which runs before any activity. It starts Firebase, Unity Ads
 * with the configured app id, OneSignal with its opened-notification handler, and the app-open ad
 * manager. Last come the billing client and a purchase-history query. Both billing callbacks set
 * the static purchased flag, which isAdFree and isProUser both return, so one purchase removes ads
 * and unlocks Pro together.
 */
package com.king.desy.xolo;

import android.app.Application;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.g;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.l_2;
import com.king.desy.xolo.Ads.OpenAds;
import com.onesignal.OneSignal;
import com.unity3d.ads.UnityAds;

import java.util.List;

import ads.UnityInitListener;
import app.startup.AppConfig;
import app.startup.NotificationHandler;
import firebase.FirebaseContainer;

/**
 * Starts Firebase, the ad, push and billing clients. Pro and ad-free answer from what the billing client
 * reports as bought.
 */
public class BaseApplication extends Application implements l_2, j_2 {

    /**
     * Created in onCreate and static, so other code can reach it without a reference to this
     * Application.
     */
    public static OpenAds appOpenAds;

    /**
     * true once the billing client reports a bought product.
     */
    public static boolean purchased = false;

    public d_2 billingClient;

    /**
     * The billing answers arrive asynchronously and purchased starts false, so until then this
     * returns false and ads may be requested early in a session.
     */
    public static boolean isAdFree() {
        return purchased;
    }

    public static boolean isProUser() {
        return purchased;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseContainer.initializeApp(this);
        UnityAds.initialize(this, AppConfig.getInstance().appId, false, new UnityInitListener());

        OneSignal.initWithContext(this);
        OneSignal.setNotificationOpenedHandler(new NotificationHandler());

        appOpenAds = new OpenAds(this);

        billingClient = new d_2(this, this);
        billingClient.queryPurchaseHistoryAsync(this);
    }

    /**
     * Purchases updated: a completed purchase makes the user pro.
     */
    @Override
    public void a(BillingResult result, List purchases) {
        // Requires a zero result code and a non-empty list; nothing here sets purchased back to
        // false.
        if (result.a == 0 && purchases != null && !purchases.isEmpty())
            purchased = true;
    }

    /**
     * Purchase history: any product bought before makes the user pro.
     */
    @Override
    public void e(g result, List records) {
        if (result.a == 0 && records != null && !records.isEmpty())
            purchased = true;
    }
}
