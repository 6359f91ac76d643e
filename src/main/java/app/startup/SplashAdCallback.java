package app.startup;

import android.app.Activity;

import app.editor.core.RemoveAllTask;

import com.king.desy.xolo.Main.SplashActivity;

import consent.ConsentProvider;

import ump.UpdateSuccessListener;

/**
 * Holds launcher, activity and arguments for the consent update's success path. The RemoveAllTask
 * is stored as LaunchArgs, so it must implement that interface.
 */
public final class SplashAdCallback implements UpdateSuccessListener {
    public final SplashLauncher launcher;
    public final Activity activity;
    public final SplashLauncher.LaunchArgs launchArgs;

    public SplashAdCallback(SplashLauncher launcher, SplashActivity activity, RemoveAllTask launchArgs) {
        this.launcher = launcher;
        this.activity = activity;
        this.launchArgs = launchArgs;
    }

    /**
     * Consent is up to date: the consent form is shown if it is required, and its dismissal
     * re-enters the launch.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentProvider.loadAndShowConsentFormIfRequired(activity, new RetryCallback(launcher, launchArgs));
    }

}
