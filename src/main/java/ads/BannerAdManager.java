/*
 * Singleton that fills a FrameLayout with one banner. showBannerAd tries AdMob with the configured
 * unit id; a "0" id or a load failure sends it to the Facebook banner when flag is true, and to
 * the house banner otherwise. showFacebookBanner does the reverse: on error it goes to AdMob when
 * flag is true, or else to the house banner. Every cross call passes false, so the chain ends at
 * the house banner and cannot loop. The house banner rotates through config.rewardedAds, one entry
 * per loadBanner call.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.startup.AppConfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.king.desy.xolo.BaseApplication;

import images.ImageLoader;

public final class BannerAdManager {
    public static BannerAdManager instance = null;
    public AppConfig config = null;

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public BannerAdManager() {
        this.config = AppConfig.getInstance();
    }

    /**
     * Shows the next house banner in the rotation and makes it clickable. Does nothing in ad-free
     * mode, and shows nothing when the list is empty.
     */
    public final void loadBanner(final Context context, final ImageView imageView) {
        if (BaseApplication.isAdFree()) {
            return;
        }
        AppConfig appConfig = this.config;
        // The index advances before use and wraps to 0. With 3 entries, index 2 becomes 3 and
        // resets to 0. With an empty list it is reset to 0 as well.
        if (++appConfig.rewardedIndex >= appConfig.rewardedAds.size()) {
            this.config.rewardedIndex = 0;
        }
        if (this.config.rewardedAds.size() > 0) {
            int width = this.config.designWidth;
            // Keeps a 6:1 banner shape scaled to the design width: a width of 720 gives 120, and
            // 1080 gives 180.
            int height = (width * 120) / 720;
            imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            AppConfig current = this.config;
            int index = current.rewardedIndex;
            if (ImageLoader.instance == null) {
                ImageLoader.instance = new ImageLoader();
            }
            com.bumptech.glide.Glide.with(context).load(current.rewardedAds.get(index).image).into(imageView);
            // The index captured here is what the click handler looks up, so a later rotation does
            // not change this view's link.
            imageView.setOnClickListener(new AdItemClickListener(this, context, index));
        }
    }

    /**
     * Swaps the frame's contents for a fresh ImageView and fills it through loadBanner. Any
     * exception is printed and leaves the frame as it is at that point.
     */
    public final void showFallbackBanner(final Context context, final FrameLayout frameLayout) {
        if (BaseApplication.isAdFree())
            return;
        try {
            frameLayout.removeAllViews();
            ImageView imageView = new ImageView(context);
            frameLayout.addView(imageView);
            loadBanner(context, imageView);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * flag chooses the first fallback after AdMob: the Facebook banner when true, the house banner
     * when false.
     */
    public final void showBannerAd(final Activity activity, final FrameLayout frameLayout,
            final boolean flag) {

        // Adaptive banner size, computed once from the screen width in dp
        if (AppConfig.adManager == null)
            try {
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                // Converts pixels to dp: 1080 px at density 2.75 gives 392. This runs before the
                // ad-free check, so the size is cached even when no banner is shown.
                int value = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
                AppConfig.adManager = p4.h_2.a(value, activity);
            } catch (Exception exception) {
                exception.printStackTrace();
                // Leaving the field null makes the next call retry the calculation, and the code
                // below falls back to p4.h_2.o in the meantime.
                AppConfig.adManager = null;
            }
        if (BaseApplication.isAdFree()) {
            return;
        }

        String bannerId = config.bannerId;
        // "0" disables AdMob banners, so the fallback is used immediately without creating an
        // AdView.
        if (bannerId.equals("0")) {
            if (flag) {
                showFacebookBanner(activity, frameLayout, false);
            } else {
                showFallbackBanner(activity, frameLayout);
            }
        } else {
            frameLayout.removeAllViews();

            p4.j_2 adView = new AdView(activity);
            adView.setAdUnitId(bannerId);
            if (AppConfig.adManager != null) {
                adView.setAdSize(AppConfig.adManager);
            } else {
                adView.setAdSize(p4.h_2.o);
            }
            frameLayout.addView(adView,
                    new FrameLayout.LayoutParams(-2, -2, 81));
            p4.g.a_2 builder = new p4.g.a_2();
            p4.g build = new p4.g(builder);
            adView.a(build);
            adView.setAdListener(new p4.d_2() {
                @Override
                public final void onAdFailedToLoad(p4.l_2 error) {
                    // The same fallback choice as the "0" case, so a failed AdMob load ends where
                    // a disabled one would.
                    if (flag) {
                        showFacebookBanner(activity, frameLayout, false);
                    } else {
                        showFallbackBanner(activity, frameLayout);
                    }
                }
            });

        }
    }

    public final void showFacebookBanner(final Activity activity, final FrameLayout frameLayout,
            final boolean flag) {
        try {
            com.facebook.ads.AdView adView;
            // The Facebook banner placement id comes from adConfigA. The interstitial uses
            // adConfigB.
            String str = this.config.adConfigA;
            frameLayout.removeAllViews();
            adView = new com.facebook.ads.AdView(activity, str, AdSize.BANNER_HEIGHT_50);
            frameLayout.addView(adView);
            AdListener listener = new AdListener() {
                @Override
                public final void onAdClicked(Ad ad) {
                }

                @Override
                public final void onError(Ad ad, AdError adError) {
                    // Called from showBannerAd, flag is false, so a Facebook error goes to the
                    // house banner rather than back to AdMob.
                    if (flag) {
                        showBannerAd(activity, frameLayout, false);
                    } else {
                        showFallbackBanner(activity, frameLayout);
                    }
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                }

                @Override
                public final void onLoggingImpression(Ad ad) {
                }
            };
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
