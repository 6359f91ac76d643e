package appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Stand-in for Google Mobile Ads' AppOpenAd.load under a renamed name. */
public final class AppOpenLoader {
    public static void load(Context context, String adUnitId, AdRequest request,
            AppOpenAd.AppOpenAdLoadCallback callback) {
        AppOpenAd.load(context, adUnitId, request, callback);
    }
}
