package app.startup;

import app.editor.core.RemoveAllTask;

import ump.UpdateFailureListener;

/**
 * Passed as the consent update's failure listener. Keeps the launcher and its launch arguments.
 */
public final class AdLoadCallback implements UpdateFailureListener {
    public final SplashLauncher launcher;
    public final SplashLauncher.LaunchArgs launchArgs;

    public AdLoadCallback(SplashLauncher launcher, RemoveAllTask launchArgs) {
        this.launcher = launcher;
        this.launchArgs = launchArgs;
    }

    /**
     * The update failed: the launch goes on with the consent state already held, which
     * runStartupFlow checks.
     */
    @Override
    public void onConsentInfoUpdateFailure() {
        launcher.runStartupFlow(launchArgs);
    }
}
