/*
 * Process-wide holder, created lazily by getInstance, for the splash app-open ad: AdLoadCallback
 * fills appOpenAd and loaded, and SplashDismissCallback reads listener.
 */
package ads;

import com.google.android.gms.ads.appopen.AppOpenAd;
import app.startup.AppConfig;

public final class SplashAdManager {

    public static SplashAdManager instance;

    public static SplashAdManager getInstance() {

        if (instance == null) {

            instance = new SplashAdManager();
        }

        return instance;
    }

    /**
     * True once a load attempt has ended, whether or not it produced an ad, so appOpenAd must
     * still be checked for null.
     */
    public boolean loaded = false;

    public AppOpenAd appOpenAd = null;

    public interface SplashListener {

    }

    public SplashListener listener;

    public AppConfig settings = AppConfig.getInstance();
}
