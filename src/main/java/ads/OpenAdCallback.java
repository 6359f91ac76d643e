/*
 * Tracks an OpenAds instance's show state: e() marks it as showing, and b() drops the used ad,
 * clears the flag and loads the next one.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.king.desy.xolo.Ads.OpenAds;

public final class OpenAdCallback extends FullScreenContentCallback {

    public final OpenAds ads;

    public OpenAdCallback(OpenAds owner) {

        super();

        ads = owner;
    }

    /**
     * A failure to show changes nothing, so appOpenAd and isShowingAd keep their values.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(
            AdError error) {
    }

    @Override
    public void b() {

        ads.appOpenAd = null;

        ads.isShowingAd = false;

        ads.loadAd();
    }

    @Override
    public void e() {

        ads.isShowingAd = true;
    }
}
