/*
 * Runs the splash screen. On create it confirms that the required views exist and stores the
 * screen size, font and banner ad size in the shared AppConfig. It then shows a GIF loader and the
 * app version, and either builds a RemoteConfigManager when mobile or Wi-Fi is connected or shows
 * a non-cancelable offline dialog. requestStoragePermission picks permissions by SDK level and
 * calls openNextScreen once they are all granted. openNextScreen shows the app-open ad, opens
 * IntroScreenActivity, or polls once a second through startTimer and AdCheckTask.
 */
package com.king.desy.xolo.Main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.o_2;

import com.bumptech.glide.Glide;
import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.IntroScreen.IntroScreenActivity;
import com.king.desy.xolo.R;

import java.util.Timer;
import java.util.TimerTask;

import app.editor.core.ActionDispatcher;
import k4.s_2;

import app.startup.AppConfig;
import app.startup.RemoteConfigManager;

import app.blur.EditorActionHandler;

import ads.InterstitialAdManager;
import ads.SplashAdManager;
import ads.SplashDismissCallback;

import app.binding.ItemViews;

import adsize.AdSize;

import appopen.AppOpenAd;

import dialog.OkClickListener;

import permission.PermissionHelper;

import compat.PermissionChecker;

public class SplashActivity extends BaseActivity {

    /**
     * Assigned in onCreate only after all four views are found; the GIF loads into iconImage and
     * the version string into labelText.
     */
    public ItemViews binding;
    /**
     * onRequestPermissionsResult does not compare this code, so any result whose first entry is
     * granted runs the permission check again.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Shared singleton: onCreate writes the display size, typeface and ad size into it, and
     * openNextScreen reads showAppOpen from it.
     */
    public AppConfig screenConfig = AppConfig.getInstance();
    /**
     * startTimer cancels the previous timer before replacing it, so at most one timer fires
     * checks.
     */
    public Timer timer;


    /**
     * Android 13 (TIRAMISU) and later need only READ_MEDIA_IMAGES; older versions need both
     * external storage permissions. The loop stops at the first missing one. A grant comes back
     * through onRequestPermissionsResult, which calls this method again, so every permission is
     * rechecked before openNextScreen runs.
     */
    public final void requestStoragePermission() {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        boolean granted = true;
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        if (granted) {
            openNextScreen();
        } else {
            PermissionHelper.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * With showAppOpen set, a loaded ad is shown, or if the ad object is null the listener's
     * activity opens the intro. An ad that has not loaded yet is polled for. Without showAppOpen,
     * a ready interstitial leads straight to the intro, otherwise it is polled for.
     */
    public final void openNextScreen() {
        if (screenConfig.showAppOpen) {
            SplashAdManager splashAdManager = SplashAdManager.getInstance();

            if (splashAdManager.loaded) {
                AppOpenAd appOpenAd = splashAdManager.appOpenAd;
                if (appOpenAd != null) {
                    // The callback is attached before show so that dismissal of the ad reaches the
                    // splash ad manager.
                    appOpenAd.setFullScreenContentCallback(new SplashDismissCallback(splashAdManager));
                    splashAdManager.appOpenAd.show(this);
                } else {
                    // no ad to show: let the registered listener's activity open the intro screen
                    SplashAdManager.SplashListener listener = splashAdManager.listener;
                    if (listener != null) {
                        // The listener must be an ActionDispatcher whose target is a
                        // SplashActivity; the intro starts from and finishes that activity, which
                        // need not be this instance.
                        SplashActivity activity = (SplashActivity) ((ActionDispatcher) listener).target;
                        activity.startActivity(new Intent(activity, IntroScreenActivity.class));
                        activity.finish();
                    }
                }
            } else {
                startTimer();
            }
        } else {
            InterstitialAdManager interstitialAdManager = InterstitialAdManager.getInstance();

            if (interstitialAdManager.isReady()) {
                startActivity(new Intent(this, IntroScreenActivity.class));
                finish();
            } else {
                startTimer();
            }
        }
    }

    /**
     * The first check runs 1000 ms after scheduling and then every 1000 ms until the timer is
     * cancelled.
     */
    public final void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();

        timer.schedule(new AdCheckTask(this), 1000, 1000);
    }

    /**
     * The timer's tick: the check itself runs on the UI thread.
     */
    public static final class AdCheckTask extends TimerTask {
        public final SplashActivity activity;

        public AdCheckTask(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // run executes on the Timer's background thread, so it only posts work to the
            // activity.
            activity.runOnUiThread(new s_2(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the root must be a LinearLayout because it is cast below.
        View root = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // missingId advances with each view that is found, so the exception names the first absent
        // one; for example, if icon is present but loader is missing, the message names loader.
        int missingId = R.id.icon;
        if ((ImageView) o_2.l(root, R.id.icon) != null) {
            missingId = R.id.loader;
            ImageView loader = (ImageView) o_2.l(root, R.id.loader);
            if (loader != null) {
                missingId = R.id.name;
                if ((TextView) o_2.l(root, R.id.name) != null) {
                    missingId = R.id.version;
                    TextView version = (TextView) o_2.l(root, R.id.version);
                    if (version != null) {
                        LinearLayout layout = (LinearLayout) root;
                        binding = new ItemViews(layout, loader, version);
                        setContentView(layout);

                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);

                        // A 1080×2340 px screen stores designWidth 1080 and designHeight 2340.
                        screenConfig.designHeight = metrics.heightPixels;
                        screenConfig.designWidth = metrics.widthPixels;
                        screenConfig.typeface = Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF");

                        AdSize size = null;
                        try {
                            Display display = getWindowManager().getDefaultDisplay();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            display.getMetrics(outMetrics);
                            float widthPixels = outMetrics.widthPixels;
                            float density = outMetrics.density;
                            // Converts pixels to dp with truncation: 1080 px at density 2.75 gives
                            // 392 dp.
                            int adWidth = (int) (widthPixels / density);

                            size = AdSize.forWidth(adWidth, this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stays null if computing the ad size threw.
                        AppConfig.adManager = size;

                        Glide.with(this).asGif().load(R.drawable.gif_loader_icon).into(binding.iconImage);

                        // If the lookup fails, the error is only logged and the label keeps its
                        // layout text.
                        try {
                            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            binding.labelText.setText("Version: " + packageInfo.versionName);

                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();

                        }

                        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        // Only mobile and Wi-Fi count as connected; each getNetworkInfo result is
                        // null-checked before its state is read.
                        boolean isConnected = (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ||
                                (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
                        if (isConnected) {
                            // The constructed manager is not kept in any field.
                            new RemoteConfigManager(this, new EditorActionHandler(this, 17));

                        } else {
                            {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                                // The dialog cannot be cancelled, so the Ok button, handled by
                                // OkClickListener with this activity, is the only way out.
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setTitle("No Internet!");
                                alertDialogBuilder.setMessage("You are not connected with Internet, Please check your Internet and try again!");
                                alertDialogBuilder.setPositiveButton("Ok", new OkClickListener(this));
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();

                                // The title uses the platform's internal "alertTitle" id; the
                                // lookups run after show() so the dialog's views exist.
                                int titleId = getResources().getIdentifier("alertTitle", "id", "android");
                                TextView dialogTitle = (TextView) alertDialog.findViewById(titleId);
                                dialogTitle.setTypeface(screenConfig.typeface);

                                TextView dialogMessage = (TextView) alertDialog.findViewById(android.R.id.message);
                                dialogMessage.setTypeface(screenConfig.typeface);


                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(screenConfig.typeface);
                            }


                        }
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four required views was not found.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    @Override
    public final void onBackPressed() {
        // disable back press
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected; any other outcome leaves the splash screen waiting.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

}
