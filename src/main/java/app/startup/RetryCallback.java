/*
 * Re-enters SplashLauncher.runStartupFlow with the same launch arguments once the consent form is
 * dismissed, letting the launch proceed if ads are now allowed.
 */
package app.startup;

import ump.FormDismissListener;

public final class RetryCallback implements FormDismissListener {
    public final SplashLauncher launcher;
    public final SplashLauncher.LaunchArgs launchArgs;

    public RetryCallback(SplashLauncher launcher, SplashLauncher.LaunchArgs launchArgs) {
        this.launcher = launcher;
        this.launchArgs = launchArgs;
    }

    @Override
    public void onDismissed() {
        launcher.runStartupFlow(launchArgs);
    }
}
