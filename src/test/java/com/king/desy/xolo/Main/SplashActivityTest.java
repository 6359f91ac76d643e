/*
 * Robolectric tests of the decisions SplashActivity makes at start-up, each fed a remote config
 * and device state before the activity is built. freshProcess clears the statics that would
 * otherwise carry singletons, consent and ad state between tests, and it re-initialises
 * FirebaseContainer so that fetched writes into a cache this test owns. Each test builds the
 * splash, idles the main looper so posted work runs, and reads which dialog, permission request or
 * next Intent it produced. The full run goes on through IntroScreenActivity to MainActivity and
 * draws each screen to a PNG.
 */
package com.king.desy.xolo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.ads.MobileAds;
import com.king.desy.xolo.BaseApplication;
import com.king.desy.xolo.IntroScreen.IntroScreenActivity;
import com.king.desy.xolo.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;

import ads.InterstitialAdManager;
import ads.NativeAdHelper;
import ads.SplashAdManager;
import app.startup.AppConfig;
import configstore.ConfigContainer;
import consent.ConsentInfo;
import consent.ConsentProvider;
import firebase.FirebaseContainer;
import remoteconfig.RemoteConfigProvider;

/**
 * The start-up chain from the launcher: splash, remote config, consent and ads, permission, intro,
 * home. startsThroughIntroToHome is the README's start command: it saves each screen it reaches
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The one permission the splash must request; grant and the assertions both use it.
     */
    private static final String PERMISSION = Manifest.permission.READ_MEDIA_IMAGES;
    /**
     * Activity.requestPermissions starts an Intent with this action, so a permission request also
     * shows up as the next started activity.
     */
    private static final String REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // Statics outlive a Robolectric test; a new process starts with none of them.
        BaseApplication.purchased = false;
        AppConfig.instance = null;
        SplashAdManager.instance = null;
        InterstitialAdManager.instance = null;
        NativeAdHelper.instance = null;
        ConsentProvider.instance = null;
        MobileAds.initialized = false;
        FirebaseContainer.instance = null;
        // This runs after the instance is cleared, so each test gets a new container with its own
        // config cache.
        FirebaseContainer.initializeApp(app);
    }

    @Test
    public void startsThroughIntroToHome() throws Exception {
        // Only create runs at first, so the consent work it posts can be stepped one task at a
        // time. runOneTask stops as soon as canRequestAds turns true, with the later queued steps
        // still pending.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        ConsentInfo consent = ConsentProvider.from(app).getConsentInfo();
        while (!consent.canRequestAds()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // consent is up to date: the form step is still queued, and the ads wait for it
        assertFalse(MobileAds.initialized);
        // The rest of the lifecycle lets the queued form step run, and only after that are ads
        // initialised.
        SplashActivity splash = controller.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        assertTrue(MobileAds.initialized);
        // Waits at most 200 rounds of a 10 ms sleep plus an idle, about two seconds, and stops
        // early once a drawable is set.
        for (int i = 0; i < 200 && splash.binding.iconImage.getDrawable() == null; i++) {
            Thread.sleep(10); // Glide decodes the GIF on its own threads
            idle();
        }
        assertTrue(splash.binding.iconImage.getDrawable() instanceof GifDrawable);
        assertEquals("Version: 1.0", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        AppConfig config = AppConfig.getInstance();
        assertEquals(splash.getResources().getDisplayMetrics().widthPixels, config.designWidth);
        assertTrue(config.typeface != Typeface.SERIF);
        // Width is stored in dp. For example, 1080 px at density 2.625 gives 411.43, which the
        // cast cuts to 411.
        assertEquals((int) (config.designWidth / splash.getResources().getDisplayMetrics().density), AppConfig.adManager.width);
        save(splash, "1_splash");

        // the settings file reached AppConfig; consent let the ads load; the permission is asked
        assertEquals("local-interstitial", config.interstitialId);
        assertTrue(config.showAppOpen);
        assertTrue(InterstitialAdManager.getInstance().isReady());
        assertTrue(SplashAdManager.getInstance().loaded);
        // Exactly one start is recorded, the permission request: no screen opens before the grant.
        assertEquals(PERMISSION, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(REQUEST, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Once permission is granted, the splash finishes, and the Intent it started opens the
        // intro.
        Intent intro = grant(splash);
        assertTrue(splash.isFinishing());
        IntroScreenActivity introScreen = Robolectric.buildActivity(IntroScreenActivity.class, intro).setup().get();
        save(introScreen, "2_intro");
        // Next then back returns to page 0. Two more nexts reach page 2, the last page, where next
        // has not yet started anything.
        introScreen.binding.next.performClick();
        introScreen.binding.back.performClick();
        assertEquals(0, introScreen.binding.viewPager.getCurrentItem());
        introScreen.binding.next.performClick();
        introScreen.binding.next.performClick();
        assertEquals(2, introScreen.binding.viewPager.getCurrentItem());
        idle();
        save(introScreen, "3_intro_last");
        assertNull(shadowOf(introScreen).getNextStartedActivity());
        // Next on the last page opens home, finishes the intro and stores isIntroOpnend in
        // myPrefs, which a later start reads to skip the pages.
        introScreen.binding.next.performClick();

        Intent home = shadowOf(introScreen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.getBooleanExtra("Splash", true));
        assertTrue(introScreen.isFinishing());
        assertTrue(app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getBoolean("isIntroOpnend", false));
        save(Robolectric.buildActivity(MainActivity.class, home).setup().get(), "4_home");
    }

    @Test
    public void secondStartWaitsForTheInterstitialsThenSkipsTheIntro() throws Exception {
        // One remote key is overridden, the intro flag is preset and the permission is granted in
        // advance, so setup runs straight through to the interstitial wait.
        fetched("sao", false);
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putBoolean("isIntroOpnend", true).commit();
        shadowOf(app).grantPermissions(PERMISSION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the interstitial loads had not finished when the permission check passed: the timer waits
        assertNotNull(splash.timer);
        // The real timer is cancelled and its task is run once by hand, so the test does not
        // depend on wall-clock scheduling. After that run, timer must be null again.
        splash.timer.cancel();
        new SplashActivity.AdCheckTask(splash).run();
        idle();
        assertNull(splash.timer);

        // With isIntroOpnend already true, the intro opens, at once forwards to MainActivity with
        // Splash=false, and finishes.
        Intent intro = shadowOf(splash).getNextStartedActivity();
        IntroScreenActivity introScreen = Robolectric.buildActivity(IntroScreenActivity.class, intro).setup().get();
        Intent home = shadowOf(introScreen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.getBooleanExtra("Splash", true));
        assertTrue(introScreen.isFinishing());
    }

    @Test
    public void deniedPermissionKeepsTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // -1 is PERMISSION_DENIED. Afterwards only the original request is recorded, and the
        // splash neither opens a screen nor finishes.
        splash.onRequestPermissionsResult(SplashActivity.PERMISSION_REQUEST_CODE, new String[]{PERMISSION}, new int[]{-1});
        idle();
        assertEquals(REQUEST, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void offlineDialogOkClosesTheApp() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and wifi are both set DISCONNECTED, so no network reports a connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("No Internet!", shadowOf(dialog).getTitle().toString());
        // Offline, the splash shows its dialog before asking for the permission, and OK finishes
        // it.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateDialogOffersStoreAndNotNowUnlessForced() throws Exception {
        // Setting key d to 2.0 gives the update dialog, whose negative button lets start-up go on
        // to the permission request.
        fetched("d", "2.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Update Available!", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(PERMISSION, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        // freshProcess is called by hand so the second splash does not reuse the first one's
        // config or singletons. With f also true, the negative button is hidden, and the positive
        // one opens the store and finishes.
        freshProcess();
        fetched("d", "2.0", "f", true);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.king.desy.xolo", shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serverCodesShowInstallOrErrorDialog() throws Exception {
        // s=501 with a package name in c gives the new-app dialog, whose OK opens that package's
        // store page. s=502 gives an error dialog, whose OK only finishes without asking for the
        // permission.
        fetched("s", "501", "c", "com.example.newapp");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("New App Available!", shadowOf(dialog).getTitle().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.newapp", shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());

        freshProcess();
        fetched("s", "502");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Attention!", shadowOf(dialog).getTitle().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertTrue(splash.isFinishing());
    }

    /** The user grants the storage permission: returns the screen the splash opens next. */
    private Intent grant(SplashActivity splash) {
        // The grant is recorded before the callback, so any later permission check by the app
        // agrees with the result passed in; 0 is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(PERMISSION);
        splash.onRequestPermissionsResult(SplashActivity.PERMISSION_REQUEST_CODE, new String[]{PERMISSION}, new int[]{0});
        idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** A fetch less than a minute old, with the settings file's values but these: the next start uses it. */
    private void fetched(Object... keyValues) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole asset.
        // keyValues alternate key and value: an odd count throws ArrayIndexOutOfBoundsException,
        // and a non-String key throws ClassCastException.
        JSONObject json = new JSONObject(new Scanner(app.getAssets().open("remote_config.json")).useDelimiter("\\A").next());
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put((String) keyValues[i], keyValues[i + 1]);
        }
        // Writing straight into the default instance's fetched-config storage skips any network
        // fetch; the current time is stored as the fetch time.
        FirebaseContainer.getInstance().get(RemoteConfigProvider.class).getDefault().fetchHandler.fetchedConfigsCache
                .storageClient.write(new ConfigContainer(json, System.currentTimeMillis(), new JSONArray()));
    }

    private static void click(AlertDialog dialog, int which) {
        // The idle afterwards lets the dismissal and any Intent the button posts finish before the
        // assertions.
        dialog.getButton(which).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity activity, String name) throws Exception {
        // Idling first finishes pending layout. A decor view that has not been laid out has width
        // 0, and createBitmap would then throw IllegalArgumentException.
        idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
