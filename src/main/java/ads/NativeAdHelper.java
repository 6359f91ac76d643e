/*
 * Caches one native ad per network, a Google NativeAd and a Facebook NativeAd, and renders them
 * into a FrameLayout in two forms: a banner form for activities and a larger main form for any
 * context. showNativeAd and showNativeAdContext pick a network by a random draw when
 * fallbackEnabled is set, else use Google. Each show method inflates its layout when its cached ad
 * exists, otherwise shows the next house ad from AppConfig.openAds, and then requests a fresh ad
 * for its network. Ad-free users get the container hidden instead, and load methods only fill the
 * cached fields for a later call.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.MediaAdBaseBinding;
import app.binding.NativeBannerBinding;
import app.binding.NativeBannerFbBinding;
import app.binding.NativeMainFbBinding;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzbst;
import com.king.desy.xolo.BaseApplication;
import com.king.desy.xolo.R;
import images.ImageLoader;
import app.startup.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class NativeAdHelper {

    /**
     * Created lazily by getInstance; the cached ads live on this one object, so every caller
     * shares them.
     */
    public static NativeAdHelper instance;

    public static NativeAdHelper getInstance() {
        if (instance == null) {
            instance = new NativeAdHelper();
        }
        return instance;
    }

    public AppConfig settings;

    public NativeAdHelper() {
        settings = AppConfig.getInstance();
    }

    /**
     * Set only when a Facebook load succeeds for the request that created it, and cleared by any
     * Facebook load error.
     */
    public com.facebook.ads.NativeAd facebookAd;

    /**
     * Assigned only by the listener in loadGoogleAd, so it keeps the last loaded ad, even after it
     * has been shown, until a newer one replaces it.
     */
    public NativeAd googleAd;

    // Shows the next entry of the app's own ad list when no network ad is available.
    public final void loadBanner(Context context, ImageView image) {

        // The index advances before use and wraps to 0 once it reaches the list size: with 3
        // entries and a start of 0 it goes 1, 2, 0, 1.
        settings.openIndex++;

        if (settings.openIndex >= settings.openAds.size()) {

            settings.openIndex = 0;
        }

        // With an empty list the index has just been reset to 0 and nothing is loaded, so the
        // ImageView stays blank.
        if (settings.openAds.size() > 0) {

            int index = settings.openIndex;

            // The shared ImageLoader is created if absent; the image itself is loaded with Glide.
            if (ImageLoader.instance == null) {

                ImageLoader.instance = new ImageLoader();
            }

            com.bumptech.glide.Glide.with(context).load(settings.openAds.get(index).image).into(image);

            // The listener receives the same index, so a click refers to the entry whose image was
            // shown.
            image.setOnClickListener(
                    new OverlayItemClickListener(this, context, index));

        }
    }

    /**
     * Replaces the container's content with one full-size, centered ImageView and fills it with
     * the next house ad; every show method falls back to this when its network ad is null.
     */
    public final void showBanner(Context context, FrameLayout container) {

        try {

            container.removeAllViews();

            ImageView image = new ImageView(context);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);

            image.setLayoutParams(params);

            container.addView(image);

            loadBanner(context, image);
        } catch (Exception ex) {

            // Exceptions are printed only; by then the container may already have been emptied.
            ex.printStackTrace();
        }
    }

    /**
     * True when at least one network has a cached ad, without telling which one.
     */
    public final boolean hasAd() {

        if (googleAd != null || facebookAd != null) {

            return true;
        }

        return false;
    }

    /**
     * Requests a Google native ad for settings.nativeId; the result arrives later in googleAd and
     * does not change what is on screen now.
     */
    public final void loadGoogleAd(Context context) {

        // Ad-free users, and a nativeId of "0", get no request.
        if (BaseApplication.isAdFree()) {

            return;
        }

        if (settings.nativeId.equals("0")) {

            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, settings.nativeId);

        try {

            // The listener stores each loaded ad in googleAd, replacing any earlier one.
            builder.b.zzk(new zzbst(G -> googleAd = G));
        } catch (RemoteException ex) {

            // Registration failures are logged and the request is still built and sent.
            a5.l_2.h("Failed to add google native ad listener", ex);
        }

        try {

            builder.b.zzo(new zzbfl(4, false, -1, false, 1, null, true, 0, 0, false, 1 - 1));
        } catch (RemoteException ex) {

            a5.l_2.h("Failed to specify native ad options", ex);
        }

        AdLoader loader = builder.build();

        AdRequest.Builder adBuilder = new AdRequest.Builder();

        loader.loadAd(adBuilder.build());
    }

    /**
     * Starts a new Facebook native ad request for settings.adConfigC; unlike loadGoogleAd there is
     * only the ad-free check, no "0" check.
     */
    public final void loadFacebookAd(Context context) {

        if (BaseApplication.isAdFree()) {

            return;
        }

        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(
                context,
                settings.adConfigC);

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {

                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                                // An error clears facebookAd, including an ad cached by an earlier
                                // request.
                                facebookAd = null;
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                                // The identity check stores the ad only when the callback reports
                                // the object this request created.
                                if (nativeAd != null && nativeAd == ad) {

                                    facebookAd = nativeAd;
                                }
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        }).build());
    }

    /**
     * Fills an activity's container with a banner-form ad, choosing the network as traced below.
     */
    public final void showNativeAd(Activity activity, FrameLayout container) {

        if (BaseApplication.isAdFree()) {

            container.setVisibility(View.GONE);

            return;
        }

        if (settings.fallbackEnabled) {

            // Facebook is chosen for adRetries out of 10 draws, Google otherwise;
            // a missing ad is requested and the other network is shown instead.
            Random random = new Random();

            // nextInt(10) yields 0 to 9, so with adRetries 3 the draws 0, 1 and 2 pick Facebook,
            // about 30% of calls; adRetries 0 never picks it and 10 or more always does.
            int trial = random.nextInt(10);

            if (trial < settings.adRetries) {

                if (facebookAd != null) {

                    showFacebookBanner(activity, container);
                } else {

                    // The request only fills facebookAd later; this call shows Google, which
                    // itself falls back to the house banner when googleAd is also null.
                    loadFacebookAd(activity);

                    showGoogleBanner(activity, container);
                }
            } else {

                if (googleAd != null) {

                    showGoogleBanner(activity, container);
                } else {

                    loadGoogleAd(activity);

                    showFacebookBanner(activity, container);
                }
            }
        } else {

            // Without fallbackEnabled only Google is shown, and this path never requests a
            // Facebook ad.
            showGoogleBanner(activity, container);
        }
    }

    /**
     * Renders facebookAd in the banner layout, or the house banner if none is cached, then
     * requests a fresh Facebook ad.
     */
    public final void showFacebookBanner(Activity activity, FrameLayout container) {

        // Ad-free users get the container set to GONE and no new request is made.
        if (BaseApplication.isAdFree()) {

            container.setVisibility(View.GONE);

            return;
        }

        try {

            container.removeAllViews();

            if (facebookAd != null) {

                final NativeBannerFbBinding binding = (NativeBannerFbBinding) androidx.databinding.c_2.a(
                        LayoutInflater.from(activity), R.layout.znative_banner_fb);

                int delta = 17;

                settings.scaleText(binding.adLabel, delta);

                delta = 30;

                settings.scaleText(binding.advertiserName, delta);

                delta = 28;

                settings.scaleText(
                        binding.bodyText, delta);

                delta = 30;

                settings.scaleText(
                        binding.callToAction, delta);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Margins scale from a 720 by 1280 design: 5 * designHeight / 1280 with
                // designHeight 2560 gives 10, and integer division truncates, so 1000 gives 3.
                params.topMargin = 5 * settings.designHeight
                        / 1280;

                params.bottomMargin = params.topMargin;

                // Side margins use width instead: 5 * designWidth / 720 with designWidth 1440
                // gives 10.
                params.leftMargin = 5 * settings.designWidth
                        / 720;

                params.rightMargin = params.leftMargin;

                binding.callToAction.setLayoutParams(params);

                // Vertical padding is 7 * designHeight / 1280, so designHeight 2560 gives 14 above
                // and below the button.
                delta = 7 * settings.designHeight;

                binding.callToAction.setPadding(0, delta
                        / 1280, 0, delta
                        / 1280);

                // The media container gets top and side margins but no bottom margin.
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params.topMargin = 5 * settings.designHeight
                        / 1280;

                params.leftMargin = 5 * settings.designWidth
                        / 720;

                params.rightMargin = params.leftMargin;

                binding.mediaContainer.setLayoutParams(params);

                container.addView(binding.i);

                NativeAdLayout nativeAdLayout;

                nativeAdLayout = binding.nativeAdLayout;

                AdOptionsView adOptionsView = new AdOptionsView(
                        activity,
                        facebookAd,
                        nativeAdLayout);

                binding.adChoicesContainer.removeAllViews();

                LinearLayout linearLayout;

                linearLayout = binding.adChoicesContainer;

                linearLayout.addView(
                        adOptionsView, 0);

                binding.advertiserName.setText(facebookAd.getAdvertiserName());

                // INVISIBLE rather than GONE keeps the button's space when the ad has no call to
                // action.
                binding.callToAction.setVisibility(facebookAd.hasCallToAction() ? View.VISIBLE
                        : View.INVISIBLE);

                binding.callToAction.setText(facebookAd.getAdCallToAction());

                binding.bodyText.setText(
                        facebookAd.getAdBodyText());

                // Only these three views are registered as clickable; the label and the choices
                // area are not.
                List<View> nativeAdContain = new ArrayList<>();

                nativeAdContain.add(binding.advertiserName);

                nativeAdContain.add(binding.bodyText);

                nativeAdContain.add(binding.callToAction);

                // Registering the root, media view and clickable views lets the Facebook SDK
                // handle clicks and impressions for this ad.
                facebookAd.registerViewForInteraction(
                        binding.i,
                        binding.mediaView,
                        nativeAdContain);
            } else {

                showBanner(activity, container);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        // Runs after success, fallback or a caught exception alike, so each show triggers a new
        // request that later replaces facebookAd.
        loadFacebookAd(activity);
    }

    /**
     * Google counterpart of showFacebookBanner: the same text sizes, margins and padding, the
     * house banner when googleAd is null, and a fresh Google request afterwards.
     */
    public final void showGoogleBanner(Activity activity, FrameLayout container) {

        if (BaseApplication.isAdFree()) {

            container.setVisibility(View.GONE);

            return;
        }

        try {

            container.removeAllViews();

            if (googleAd != null) {

                LayoutInflater inflater;

                inflater = LayoutInflater.from(activity);

                final NativeBannerBinding binding = (NativeBannerBinding) androidx.databinding.c_2.a(
                        inflater, R.layout.znative_banner);

                int size = 17;

                settings.scaleText(binding.adLabel, size);

                size = 30;

                settings.scaleText(binding.headline, size);

                size = 28;

                settings.scaleText(binding.body, size);

                size = 30;

                settings.scaleText(binding.callToAction, size);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params.topMargin = 5 * settings.designHeight
                        / 1280;

                params.bottomMargin = params.topMargin;

                params.leftMargin = 5 * settings.designWidth
                        / 720;

                params.rightMargin = params.leftMargin;

                binding.callToAction.setLayoutParams(params);

                size = 7 * settings.designHeight;

                binding.callToAction.setPadding(
                        0,
                        size / 1280,
                        0,
                        size / 1280);

                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params.topMargin = 5 * settings.designHeight
                        / 1280;

                params.leftMargin = 5 * settings.designWidth
                        / 720;

                params.rightMargin = params.leftMargin;

                binding.mediaContainer.setLayoutParams(params);

                container.addView(binding.i);

                // Asset views are assigned to the NativeAdView first; setNativeAd is called last
                // so the ad is bound to views that are already registered.
                binding.nativeAdView.setIconView(binding.iconView);

                NativeAdView adView;

                adView = binding.nativeAdView;

                adView.setHeadlineView(binding.headline);

                adView.setBodyView(binding.body);

                adView.setCallToActionView(binding.callToAction);

                binding.headline.setText(googleAd.getHeadline());

                binding.body.setText(googleAd.getBody());

                binding.callToAction.setText(googleAd.getCallToAction());

                // An ad without an icon hides the icon view rather than leaving an empty slot.
                if (googleAd.getIcon() == null) {

                    binding.iconView.setVisibility(View.GONE);
                } else {

                    binding.iconView.setVisibility(View.VISIBLE);

                    // Icon errors are caught here so a bad drawable does not stop the rest of the
                    // ad from being bound.
                    try {

                        binding.iconView.setImageDrawable(googleAd.getIcon().getDrawable());
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                }

                binding.nativeAdView.setNativeAd(googleAd);
            } else {

                showBanner(activity, container);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        // As with Facebook, a new Google ad is requested after every show, including the
        // house-banner case.
        loadGoogleAd(activity);
    }

    /**
     * Same network choice as showNativeAd, including the random draw against adRetries, but
     * renders the larger main layouts and needs only a Context.
     */
    public final void showNativeAdContext(Context context, FrameLayout container) {

        if (BaseApplication.isAdFree()) {

            container.setVisibility(View.GONE);

            return;
        }

        if (settings.fallbackEnabled) {

            Random random = new Random();

            int trial = random.nextInt(10);

            if (trial < settings.adRetries) {

                if (facebookAd != null) {

                    showFacebookMain(context, container);
                } else {

                    loadFacebookAd(context);

                    showGoogleMain(context, container);
                }
            } else {

                if (googleAd != null) {

                    showGoogleMain(context, container);
                } else {

                    loadGoogleAd(context);

                    showFacebookMain(context, container);
                }
            }
        } else {

            showGoogleMain(context, container);
        }
    }

    /**
     * Main-layout form of showFacebookBanner: no margin or padding changes, and the icon view is
     * also handed to the SDK.
     */
    public final void showFacebookMain(Context context, FrameLayout container) {

        if (BaseApplication.isAdFree()) {

            container.setVisibility(View.GONE);

            return;
        }

        try {

            container.removeAllViews();

            if (facebookAd != null) {

                LayoutInflater inflater;

                inflater = LayoutInflater.from(context);

                final NativeMainFbBinding binding;

                binding = (NativeMainFbBinding) androidx.databinding.c_2.a(inflater, R.layout.znative_main_fb);

                int delta = 17;

                settings.scaleText(binding.adLabel, delta);

                delta = 30;

                settings.scaleText(binding.advertiserName, delta);

                delta = 28;

                settings.scaleText(
                        binding.bodyText, delta);

                delta = 30;

                settings.scaleText(
                        binding.callToAction, delta);

                container.addView(binding.i);

                NativeAdLayout nativeAdLayout;

                nativeAdLayout = binding.nativeAdLayout;

                AdOptionsView adOptionsView = new AdOptionsView(
                        context,
                        facebookAd,
                        nativeAdLayout);

                binding.adChoicesContainer.removeAllViews();

                LinearLayout linearLayout;

                linearLayout = binding.adChoicesContainer;

                linearLayout.addView(
                        adOptionsView, 0);

                binding.advertiserName.setText(
                        facebookAd.getAdvertiserName());

                binding.callToAction.setVisibility(
                        facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                binding.callToAction.setText(
                        facebookAd.getAdCallToAction());

                binding.bodyText.setText(
                        facebookAd.getAdBodyText());

                List<View> nativeAdContain = new ArrayList<>();

                nativeAdContain.add(binding.advertiserName);

                nativeAdContain.add(binding.bodyText);

                nativeAdContain.add(binding.callToAction);

                // This overload also takes iconView, so the SDK places the ad's icon there.
                facebookAd.registerViewForInteraction(
                        binding.i,
                        binding.mediaView,
                        binding.iconView,
                        nativeAdContain);
            } else {

                showBanner(context, container);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        loadFacebookAd(context);
    }

    /**
     * Main-layout Google ad: only the headline and button are text-scaled, and only the media and
     * call-to-action views are registered before setNativeAd.
     */
    public final void showGoogleMain(Context context, FrameLayout container) {

        if (BaseApplication.isAdFree()) {

            container.setVisibility(View.GONE);

            return;
        }

        try {

            container.removeAllViews();

            NativeAd ad;

            // googleAd is read once, so every step below works on the same ad even if the field is
            // replaced meanwhile.
            ad = googleAd;

            if (ad != null) {

                final MediaAdBaseBinding binding;

                LayoutInflater inflater;

                inflater = LayoutInflater.from(context);

                binding = (MediaAdBaseBinding) androidx.databinding.c_2.a(inflater, R.layout.znative_main);

                int size = 17;

                settings.scaleText(binding.headline, size);

                NativeAdView adView;

                adView = binding.adView;

                size = 30;

                settings.scaleText(binding.callToAction, size);

                container.addView(binding.i);

                adView.setMediaView(
                        binding.mediaView);

                adView.setCallToActionView(
                        binding.callToAction);

                binding.callToAction.setText(ad.getCallToAction());

                adView.setNativeAd(ad);
            } else {

                showBanner(context, container);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        // A fresh Google ad is requested after every show, whichever branch ran.
        loadGoogleAd(context);
    }
}
