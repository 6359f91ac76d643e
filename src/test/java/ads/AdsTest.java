/*
 * Drives the app's ad and unlock paths from a real start: setup runs the splash screen so the
 * config is applied and ads are preloaded, then each test opens screens, taps their views and
 * checks what the ad slots hold, how often interstitials show, which network serves, and how
 * locked backdrop items open. The static singletons and the paid flag live across tests in one
 * process, so fresh clears them both before setup and after every test. The tests idle the main
 * looper after each action so that queued work, such as ad callbacks, runs before the assertions,
 * and they move the looper clock forward instead of sleeping to test the cooldown.
 */
package ads;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.d_2;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.king.desy.xolo.Ads.AdsAct;
import com.king.desy.xolo.Ads.OpenAds;
import com.king.desy.xolo.BaseApplication;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.FromEditor;
import com.king.desy.xolo.Main.SplashActivity;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.startup.AppConfig;
import model.BackdropItem;

/**
 * The ads of the screens and the locked items of Backdrop's background list (item 2 is pro,
 * item 3 is unlocked by a video), from the app's start on the SDK and billing stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Kept so appOpenAdShowsWhenTheAppComesBack can destroy the splash before backgrounding
     * Backdrop.
     */
    ActivityController<SplashActivity> splash;
    AppConfig config;

    /** The splash applies the remote config and preloads the ads. */
    @Before
    public void startApp() {
        // Clearing first makes the splash build new singletons instead of reusing ones left by an
        // earlier test in the same process.
        fresh();
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        // Read after the splash has run, so this is the instance it configured; the tests change
        // its fields directly to steer the ad code.
        config = AppConfig.getInstance();
    }

    /** The singletons and the paid state outlive a test: none starts with another's. */
    @After
    public void fresh() {
        AppConfig.instance = null;
        SplashAdManager.instance = null;
        InterstitialAdManager.instance = null;
        NativeAdHelper.instance = null;
        BannerAdManager.instance = null;
        // Together with purchased set to false, this puts the paid state back to unpaid, so
        // isProUser and isAdFree start false in the next test.
        d_2.setPaid(null);
        BaseApplication.purchased = false;
    }

    static void idle() {
        // Runs the tasks due now on the main looper without moving the clock, so delayed work such
        // as the end of the 45-second cooldown stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the editor's effects menu opens Backdrop (EditorCallbacks position 7). */
    static ActivityController<BackdropActivity> openBackdrop() {
        // These statics are set before the screen is built, as the editor sets them; a 120 by 90
        // bitmap gives Backdrop a small image to work on.
        AppConfig.bitmapE = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        AppConfig.counter = 1;
        ActivityController<BackdropActivity> screen = Robolectric.buildActivity(BackdropActivity.class,
                new Intent().putExtra("iFrom", false)).setup();
        idle();
        return screen;
    }

    static BackdropItem background(BackdropActivity screen, int i) {
        // Indexes the first background category, where item 2 is the pro item and item 3 the video
        // item.
        return screen.bgCategories.get(0).items.get(i);
    }

    static void tapBackground(BackdropActivity screen, int i) {
        RecyclerView list = screen.binding.firstList;
        // Measuring and laying out at 2000 by 300 binds view holders for the first positions, so
        // findViewHolderForAdapterPosition returns one for index 2 or 3 instead of null.
        list.measure(2000, 300);
        list.layout(0, 0, 2000, 300);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** Opens Pro as the screen asked, taps buy, leaves Pro and hands its result back. */
    static void goPro(BackdropActivity screen) {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // Request code 1 is the one the screen uses for Pro; receiveResult below delivers Pro's
        // result as the framework would on return.
        assertEquals(1, started.requestCode);
        assertEquals(ProActivity.class.getName(), started.intent.getComponent().getClassName());
        ProActivity pro = Robolectric.buildActivity(ProActivity.class, started.intent).setup().get();
        idle();
        pro.binding.buy.performClick();
        idle();
        pro.binding.close.performClick();
        shadowOf(screen).receiveResult(started.intent, shadowOf(pro).getResultCode(), shadowOf(pro).getResultIntent());
    }

    @Test
    public void adSlotsOfTheScreensAreFilled() throws Exception {
        // The banner slot's first child must be AdMob's view, built with the configured banner id.
        View banner = openBackdrop().get().binding.leftFrame.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(config.bannerId, ((AdView) banner).adUnitId);

        // the picker hands the collage its photos; its slot asks for a native ad
        ArrayList<String> photos = new ArrayList<>();
        // Two real PNG files, because the collage loads its photos from the paths in the images
        // extra.
        for (int i = 0; i < 2; i++) {
            File file = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(file.getPath());
        }
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class,
                new Intent().putStringArrayListExtra("images", photos)).setup().get();
        View ad = collage.binding.bannerFrame.getChildAt(0);
        // Either network's native view passes; the later test shows the slot takes Facebook's ad
        // when it holds one and Google's otherwise.
        assertTrue(ad instanceof NativeAdView || ad instanceof NativeAdLayout);
    }

    @Test
    public void leavingAnEffectScreenShowsAnInterstitialNowAndThen() {
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        // Exits repeat until one shows an ad, which turns canShowAd false, or 60 exits pass; at
        // one in four, the chance of no ad in 60 exits is 0.75 to the 60th, about 3 in 100
        // million.
        for (int exits = 0; ads.canShowAd && exits < 60; exits++) {
            BackdropActivity screen = openBackdrop().get();
            // topImage leaves the screen; it must finish whether or not an ad was shown.
            screen.binding.topImage.performClick();
            idle();
            assertTrue(screen.isFinishing());
        }
        // one was shown: its dismissal started the cooldown
        assertFalse(ads.canShowAd);
    }

    @Test
    public void oneExitInFourShowsAnAdThenAdsRestFor45Seconds() {
        BackdropActivity screen = openBackdrop().get();
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        int shown = 0;
        // 400 tries at one in four give an expected 100 shows with a spread of about 8.7, so the
        // band from 60 to 140 is more than four spreads wide on each side.
        for (int i = 0; i < 400; i++) {
            ads.maybeShowInterstitial(screen);
            idle();
            if (!ads.canShowAd) {
                shown++;
                // none in the cooldown: a second one would restart it
                ShadowLooper.idleMainLooper(30, SECONDS);
                for (int j = 0; j < 20; j++) ads.maybeShowInterstitial(screen);
                ShadowLooper.idleMainLooper(14, SECONDS);
                assertFalse(ads.canShowAd);
                ShadowLooper.idleMainLooper(1, SECONDS);
                assertTrue(ads.canShowAd);
            }
        }
        assertTrue("shown " + shown, shown > 60 && shown < 140);
    }

    @Test
    public void networksAreTriedInTheConfiguredOrder() {
        BackdropActivity screen = openBackdrop().get();
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        // without the Facebook fallback AdMob goes first; a shown ad is replaced by a new load
        config.fallbackEnabled = false;
        // The held ad objects show which network served: a shown ad is replaced by a new load, so
        // its field changes, while the other network's field keeps the same object.
        Object admob = ads.adMobInterstitial, facebook = ads.facebookInterstitial;
        ads.showInterstitial(screen);
        idle();
        assertNotSame(admob, ads.adMobInterstitial);
        assertSame(facebook, ads.facebookInterstitial);
        // with Facebook's share at 10 of 10 it goes first
        config.fallbackEnabled = true;
        // With fallback on and adRetries at 10, Facebook takes the show, so only its field is
        // replaced.
        config.adRetries = 10;
        admob = ads.adMobInterstitial;
        ads.showInterstitial(screen);
        idle();
        assertSame(admob, ads.adMobInterstitial);
        assertNotSame(facebook, ads.facebookInterstitial);
        // neither network holds one and the house list is empty: Unity's, where the config allows it
        ShadowLooper.idleMainLooper(45, SECONDS);
        assertTrue(ads.canShowAd);
        ads.adMobInterstitial = null;
        ads.facebookInterstitial = null;
        // With both network fields null and the house list empty, this flag lets Unity serve;
        // canShowAd turning false proves an ad was shown.
        config.isUpdateEnabled = true;
        ads.showInterstitial(screen);
        idle();
        assertFalse(ads.canShowAd);

        // native: Facebook's ad when drawn, Google's while Facebook has none, the house slot when neither
        NativeAdHelper natives = NativeAdHelper.getInstance();
        FrameLayout slot = new FrameLayout(screen);
        // The same slot is reused, and each call puts the current source's view at child 0.
        natives.showNativeAd(screen, slot);
        assertTrue(slot.getChildAt(0) instanceof NativeAdLayout);
        natives.facebookAd = null;
        natives.showNativeAd(screen, slot);
        assertTrue(slot.getChildAt(0) instanceof NativeAdView);
        natives.facebookAd = null;
        natives.googleAd = null;
        natives.showNativeAd(screen, slot);
        assertTrue(slot.getChildAt(0) instanceof ImageView);
        // With no network ad and an empty house list, the slot holds an ImageView with no
        // drawable.
        assertNull(((ImageView) slot.getChildAt(0)).getDrawable());
    }

    /** A house entry, as the lists would hold one: its image shows and a tap opens its link. */
    @Test
    public void houseAdsShowTheirImageAndOpenTheirLink() throws Exception {
        BackdropActivity screen = openBackdrop().get();
        File file = File.createTempFile("house", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AdEntry entry = new AdEntry();
        entry.image = file.getPath();
        // The link only needs to come back unchanged as the data of the intent a tap starts.
        entry.link = "https://example.org/app";
        config.openAds.add(entry);
        config.rewardedAds.add(entry);
        config.interstitialAds.add(entry);

        // the native slot with no network ad, and the banner with AdMob and Facebook off
        NativeAdHelper natives = NativeAdHelper.getInstance();
        natives.facebookAd = null;
        natives.googleAd = null;
        FrameLayout slot = new FrameLayout(screen);
        natives.showNativeAd(screen, slot);
        FrameLayout banner = new FrameLayout(screen);
        // "0" turns AdMob's banner off, so this banner falls back to the house image.
        config.bannerId = "0";
        BannerAdManager.getInstance().showBannerAd(screen, banner, false);
        for (FrameLayout frame : new FrameLayout[]{slot, banner}) {
            // Attaching the frames at 600 by 100 gives the image views a size, which Glide needs
            // before it delivers an image.
            screen.addContentView(frame, new FrameLayout.LayoutParams(600, 100));
        }
        // Glide loads the image asynchronously, so the test waits for both drawables before
        // checking them.
        FromEditor.await(() -> ((ImageView) slot.getChildAt(0)).getDrawable() != null
                && ((ImageView) banner.getChildAt(0)).getDrawable() != null, 5000);
        for (View image : new View[]{slot.getChildAt(0), banner.getChildAt(0)}) {
            assertNotNull(((ImageView) image).getDrawable());
            image.performClick();
            assertEquals(entry.link, shadowOf(screen).getNextStartedActivity().getDataString());
        }

        // the interstitial with neither network holding one
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        ads.adMobInterstitial = null;
        ads.facebookInterstitial = null;
        // With Unity not ready and both network fields null, the house entry is the only source
        // left.
        ads.unityReady = false;
        ads.showInterstitial(screen);
        // The house interstitial is a started AdsAct, not a view, so the test builds it from that
        // intent to check its image and link.
        Intent house = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdsAct.class.getName(), house.getComponent().getClassName());
        AdsAct shown = Robolectric.buildActivity(AdsAct.class, house).setup().get();
        ImageView image = shown.findViewById(R.id.image);
        FromEditor.await(() -> image.getDrawable() != null, 5000);
        assertNotNull(image.getDrawable());
        image.performClick();
        assertEquals(entry.link, shadowOf(shown).getNextStartedActivity().getDataString());
    }

    @Test
    public void zeroIdTurnsItsUnitOff() {
        // "0" as the id turns off each AdMob unit.
        config.bannerId = "0";
        config.interstitialId = "0";
        config.nativeId = "0";
        config.videoId = "0";
        config.openAppId = "0";
        BackdropActivity screen = openBackdrop().get();
        // banner: Facebook's instead of AdMob's
        assertTrue(screen.binding.leftFrame.getChildAt(0) instanceof com.facebook.ads.AdView);
        // the start-up loads request nothing, and the splash need not wait for AdMob
        InterstitialAdManager.instance = null;
        NativeAdHelper.instance = null;
        OpenAds open = BaseApplication.appOpenAds;
        open.appOpenAd = null;
        InterstitialAdManager.getInstance().loadAdMobAd(screen);
        NativeAdHelper.getInstance().loadGoogleAd(screen);
        open.loadAd();
        idle();
        assertNull(InterstitialAdManager.getInstance().adMobInterstitial);
        // isReady is true with no AdMob ad held, so the splash does not wait for AdMob.
        assertTrue(InterstitialAdManager.getInstance().isReady());
        assertNull(NativeAdHelper.getInstance().googleAd);
        assertNull(open.appOpenAd);
        // no rewarded ad: the Unity video earns the unlock
        tapBackground(screen, 3);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.watch).performClick();
        idle();
        assertFalse(background(screen, 3).isAd);
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBack() {
        ActivityController<BackdropActivity> screen = openBackdrop();
        // The splash is destroyed first, leaving Backdrop as the only running screen when the app
        // goes to the background.
        splash.pause().stop().destroy();
        OpenAds open = BaseApplication.appOpenAds;
        // The identity of the loaded ad is kept to tell a new load from the same ad.
        Object loaded = open.appOpenAd;
        assertNotNull(loaded);
        screen.pause().stop();
        // Restart, start and resume bring the screen back to the foreground, as when the app
        // returns.
        screen.restart().start().resume();
        idle();
        // shown and dismissed: the next one is loaded
        assertFalse(open.isShowingAd);
        assertNotNull(open.appOpenAd);
        assertNotSame(loaded, open.appOpenAd);
    }

    @Test
    public void videoUnlocksAnAdItemForGood() {
        BackdropActivity screen = openBackdrop().get();
        assertTrue(background(screen, 3).isAd);
        tapBackground(screen, 3);
        // Taken before idling, while it is still the latest dialog; after the tap it must have
        // closed.
        Dialog unlock = ShadowDialog.getLatestDialog();
        idle();
        unlock.findViewById(R.id.watch).performClick();
        idle();
        assertFalse(unlock.isShowing());
        assertFalse(background(screen, 3).isAd);
        // The unlock is stored as the is_removed_3 preference, which is why the screen rebuilt
        // below still shows item 3 unlocked.
        assertTrue(screen.prefs.getBoolean("is_removed_3", false));
        screen.finish();
        assertFalse(background(openBackdrop().get(), 3).isAd);
    }

    @Test
    public void proItemStaysLockedUntilTheStoreSaysPaid() {
        BackdropActivity screen = openBackdrop().get();
        tapBackground(screen, 2);
        goPro(screen);
        // Pro's result alone unlocks nothing: while the store does not report a purchase, item 2
        // stays pro and both flags stay false.
        assertTrue(background(screen, 2).isPro);
        assertFalse(BaseApplication.isProUser() || BaseApplication.isAdFree());

        // Now the store reports pro_version as paid; the same path unlocks item 2, also clears
        // item 3's video lock, and both stay unlocked on a new screen.
        d_2.setPaid("pro_version");
        tapBackground(screen, 2);
        goPro(screen);
        assertFalse(background(screen, 2).isPro);
        assertFalse(background(screen, 3).isAd);
        assertTrue(BaseApplication.isProUser() && BaseApplication.isAdFree());
        screen.finish();
        BackdropActivity again = openBackdrop().get();
        assertFalse(background(again, 2).isPro);
        assertFalse(background(again, 3).isAd);
    }

    @Test
    public void adFreeUserGetsNoAds() {
        d_2.setPaid("pro_version");
        // Opening Pro while the store reports paid makes the app ad-free before Backdrop opens.
        Robolectric.buildActivity(ProActivity.class).setup();
        idle();
        assertTrue(BaseApplication.isAdFree());
        BackdropActivity screen = openBackdrop().get();
        // The banner slot gets no child at all, and the native slot is hidden.
        assertEquals(0, screen.binding.leftFrame.getChildCount());
        FrameLayout slot = new FrameLayout(screen);
        NativeAdHelper.getInstance().showNativeAd(screen, slot);
        assertEquals(View.GONE, slot.getVisibility());
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        Object admob = ads.adMobInterstitial, facebook = ads.facebookInterstitial;
        // Across 40 pairs of calls no cooldown starts, and neither network's held ad is used up or
        // replaced.
        for (int i = 0; i < 40; i++) {
            ads.maybeShowInterstitial(screen);
            ads.showInterstitial(screen);
        }
        idle();
        assertTrue(ads.canShowAd);
        assertSame(admob, ads.adMobInterstitial);
        assertSame(facebook, ads.facebookInterstitial);
        // A new app-open load while ad-free leaves the field null.
        BaseApplication.appOpenAds.appOpenAd = null;
        BaseApplication.appOpenAds.loadAd();
        idle();
        assertNull(BaseApplication.appOpenAds.appOpenAd);
    }
}
