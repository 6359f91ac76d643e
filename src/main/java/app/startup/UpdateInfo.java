/*
 * Carries the remote update decision that SplashLauncher turns into a startup dialog.
 */
package app.startup;

public final class UpdateInfo {

    public int updateCode = 501;

    public boolean updateAvailable;

    public boolean forced;

    public String message;
}
