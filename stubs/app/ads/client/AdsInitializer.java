package app.ads.client;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import java.util.HashSet;

/** Stand-in for Google Mobile Ads' internal initializer singleton under a renamed package. */
public final class AdsInitializer {
    public static final HashSet entries = new HashSet();
    public final Object lock = new Object();

    public void initialize(Context context) {
        MobileAds.initialize(context);
    }
}
