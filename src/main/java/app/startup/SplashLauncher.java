/*
 * Drives the splash startup. The constructor starts a consent info update on the updater's
 * executor. Its success callback shows the consent form if it is required, and the form's
 * dismissal or an update failure calls runStartupFlow again. The constructor also calls
 * runStartupFlow at once, so consent already stored can let startup go ahead without waiting.
 * runStartupFlow may therefore be reached several times. It runs its body only once consent allows
 * ads, and then only once: it starts ad SDK loading and shows one update or error dialog, or
 * requests storage permission.
 */
package app.startup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import app.editor.core.ActionDispatcher;
import app.editor.core.RemoveAllTask;

import com.google.android.gms.ads.MobileAds;
import com.king.desy.xolo.Ads.OpenAds;
import com.king.desy.xolo.BaseApplication;
import com.king.desy.xolo.Main.SplashActivity;

import ads.InterstitialAdManager;
import ads.NativeAdHelper;
import ads.SplashAdManager;

import admob.AdRequest;

import appopen.AppOpenLoader;

import dialogs.InstallClickListener;
import dialogs.NotNowClickListener;
import dialog.OkClickListener;
import dialogs.UpdateClickListener;

import java.util.concurrent.atomic.AtomicBoolean;

import consent.ConsentInfo;
import consent.ConsentProvider;
import consent.ConsentUpdateTask;
import consent.ConsentUpdater;

import ump.RequestParams;

public final class SplashLauncher {
    /**
     * getAndSet checks and sets in one atomic step, so only one of the overlapping runStartupFlow
     * calls passes even if calls from the constructor and the callbacks coincide.
     */
    public AtomicBoolean launched = new AtomicBoolean(false);
    public ConsentInfo adsInitializer;

    public SplashLauncher(SplashActivity activity, RemoveAllTask args) {
        adsInitializer = ConsentProvider.from(activity).getConsentInfo();
        RequestParams.Builder paramsBuilder = new RequestParams.Builder();
        RequestParams adRequest = new RequestParams(paramsBuilder);
        ConsentInfo consentInfo = adsInitializer;
        SplashAdCallback splashAdCallback = new SplashAdCallback(this, activity, args);
        AdLoadCallback adLoadCallback = new AdLoadCallback(this, args);
        // requestStarted is set under the consent info's own lock before the update task is
        // queued.
        synchronized (consentInfo.lock) {
            consentInfo.requestStarted = true;
        }
        ConsentUpdater updater = consentInfo.updater;
        updater.getClass();
        ConsentUpdateTask updateTask = new ConsentUpdateTask(updater, activity, adRequest, splashAdCallback, adLoadCallback);
        updater.executor.execute(updateTask);

        // The first attempt runs immediately; if consent does not yet allow ads it returns and a
        // callback retries later.
        runStartupFlow(args);
    }

    public final void runStartupFlow(LaunchArgs launcher) {
        // Without ad consent nothing at all happens here, not even the update dialogs or the
        // permission request, until a later call finds consent granted.
        if (adsInitializer.canRequestAds()) {
            if (launched.getAndSet(true)) return;
            // The arguments must be a RemoveAllTask whose owner is the SplashActivity and whose
            // items are the UpdateInfo, as ConfigFetchListener builds them.
            RemoveAllTask args = (RemoveAllTask) launcher;
            SplashActivity activity = (SplashActivity) args.owner;
            UpdateInfo info = (UpdateInfo) args.items;
            int REQ_CODE = SplashActivity.PERMISSION_REQUEST_CODE;

            // An initialization failure is only logged; the ad loads below still run.
            try {
                MobileAds.initialize(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            NativeAdHelper.getInstance().loadGoogleAd(activity);
            NativeAdHelper.getInstance().loadFacebookAd(activity);
            InterstitialAdManager.getInstance().loadAdMobAd(activity);
            InterstitialAdManager.getInstance().loadFacebookAd(activity);

            // The application's app-open ad holder may not exist yet, in which case its load is
            // skipped.
            OpenAds openAds = BaseApplication.appOpenAds;
            if (openAds != null) {
                openAds.loadAd();
            }

            if (activity.screenConfig.showAppOpen) {
                SplashAdManager splashAds = SplashAdManager.getInstance();
                // The listener is set before any load starts. When the user is ad-free or the open
                // ad id is "0", the splash ad is marked loaded without a request.
                splashAds.listener = new ActionDispatcher(activity, 12);
                if (BaseApplication.isAdFree()) {
                    splashAds.loaded = true;
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest request = new AdRequest(builder);
                    if (splashAds.settings.openAppId.equals("0")) {
                        splashAds.loaded = true;
                    } else {
                        try {
                            ads.AdLoadCallback callback = new ads.AdLoadCallback(splashAds);
                            AppOpenLoader.load(activity, splashAds.settings.openAppId, request, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // The chain shows at most one dialog: code 501 offers installing the app at the URL in
            // message, code 502 reports a server error, and otherwise an available update is
            // offered. UpdateInfo starts with code 501, but ConfigFetchListener always overwrites
            // it from "s".
            if (info.updateCode == 501) {
                String url = info.message;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // None of the dialogs can be cancelled, so the user must press one of the buttons.
                builder.setCancelable(false);
                builder.setTitle("New App Available!");
                builder.setMessage("Our old app we have downgraded. A new upgraded app is available, Please install now.");
                builder.setPositiveButton("Install", new InstallClickListener(activity, url));

                AlertDialog alert = builder.create();
                alert.show();
                // The title and message views are looked up after show(), and the title by its
                // framework resource name, to give them the configured typeface.
                TextView alertTitle = alert.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android"));
                alertTitle.setTypeface(activity.screenConfig.typeface);
                TextView message = alert.findViewById(android.R.id.message);
                message.setTypeface(activity.screenConfig.typeface);

                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(activity.screenConfig.typeface);
            } else if (info.updateCode == 502) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setTitle("Attention!");
                builder.setMessage("A server error has occurred, Please try again after some time!");
                builder.setPositiveButton("Ok", new OkClickListener(activity));

                AlertDialog alert = builder.create();
                alert.show();
                TextView alertTitle = alert.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android"));
                alertTitle.setTypeface(activity.screenConfig.typeface);
                TextView message = alert.findViewById(android.R.id.message);
                message.setTypeface(activity.screenConfig.typeface);

                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(activity.screenConfig.typeface);
            } else if (info.updateAvailable) {
                // A forced update has its own text and no Not Now button.
                boolean force = info.forced;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setTitle("Update Available!");
                if (force)
                    builder.setMessage("A new version of this app is available, Please update now.");
                else
                    builder.setMessage("A new version of this app is available, Would you like to update?");

                builder.setPositiveButton("Update", new UpdateClickListener(activity));
                if (!force)
                    builder.setNegativeButton("Not Now", new NotNowClickListener(activity));

                AlertDialog alert = builder.create();
                alert.show();
                TextView alertTitle = alert.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android"));
                alertTitle.setTypeface(activity.screenConfig.typeface);
                TextView message = alert.findViewById(android.R.id.message);
                message.setTypeface(activity.screenConfig.typeface);

                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(activity.screenConfig.typeface);
                if (!force)
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(activity.screenConfig.typeface);
            } else
                activity.requestStoragePermission();
        }
    }

    /**
     * Empty marker type; runStartupFlow casts whatever it receives to RemoveAllTask.
     */
    public interface LaunchArgs {
    }
}
