package appopen;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for Google Mobile Ads' AppOpenAd under the renamed package the splash screen imports:
 * show() reports shown, then dismissed.
 */
public class AppOpenAd {
    public FullScreenContentCallback fullScreenContentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * The activity is ignored and nothing is displayed, whereas Google Mobile Ads reports
     * dismissal only once the user closes the ad.
     */
    public void show(Activity activity) {
        FullScreenContentCallback.showThenDismiss(fullScreenContentCallback, null);
    }
}
