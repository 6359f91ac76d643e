/*
 * Receives the result of the remote config fetch and copies the JSON values into the shared
 * AppConfig and a new UpdateInfo. It then compares the remote version numbers with the installed
 * versionName to set the update and ads flags. Finally it starts SplashLauncher with the
 * SplashActivity and that UpdateInfo. An unsuccessful task does nothing.
 */
package app.startup;

import android.content.pm.PackageInfo;
import android.util.Log;

import app.blur.EditorActionHandler;
import app.editor.core.RemoveAllTask;

import com.king.desy.xolo.Main.SplashActivity;

import org.json.JSONObject;

import remoteconfig.RemoteConfig;
import tasks.CompleteListener;
import tasks.TaskResult;

public final class ConfigFetchListener implements CompleteListener {
    public final RemoteConfig remoteConfig;
    public final RemoteConfigManager manager;

    public ConfigFetchListener(RemoteConfigManager remoteConfigManager, RemoteConfig remoteConfig) {
        this.manager = remoteConfigManager;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(TaskResult res) {
        RemoteConfigManager remoteConfigManager = this.manager;
        RemoteConfig handler = this.remoteConfig;
        remoteConfigManager.getClass();
        if (res.isSuccessful()) {
            try {
                // Each getString/getBoolean/getInt throws if its key is missing, and the outer
                // catch then stops the rest. Fields assigned before the missing key keep their new
                // values, and no SplashLauncher is created.
                JSONObject jSONObject = new JSONObject(handler.getConfigJson());
                Log.e("TAG", "getConfigData: " + jSONObject);
                remoteConfigManager.settings.bannerId = jSONObject.getString("b");
                remoteConfigManager.settings.interstitialId = jSONObject.getString("i");
                remoteConfigManager.settings.nativeId = jSONObject.getString("n");
                remoteConfigManager.settings.videoId = jSONObject.getString("v");
                remoteConfigManager.settings.openAppId = jSONObject.getString("o");
                remoteConfigManager.settings.adConfigA = jSONObject.getString("bf");
                remoteConfigManager.settings.adConfigB = jSONObject.getString("if");
                remoteConfigManager.settings.adConfigC = jSONObject.getString("nf");
                remoteConfigManager.settings.getClass();
                jSONObject.getString("vf");
                remoteConfigManager.settings.fallbackEnabled = jSONObject.getBoolean("fb");
                remoteConfigManager.settings.adRetries = jSONObject.getInt("ar");
                remoteConfigManager.settings.showAppOpen = jSONObject.getBoolean("sao");
                remoteConfigManager.settings.isUpdateEnabled = jSONObject.optBoolean("isu", false);
                AppConfig.backupUrl = jSONObject.getString("bu");
                remoteConfigManager.updateInfo = new UpdateInfo();
                // "s" is a string holding the update code; a non-numeric value throws and is
                // caught by the outer catch.
                remoteConfigManager.updateInfo.updateCode = Integer.parseInt(jSONObject.getString("s"));
                remoteConfigManager.updateInfo.forced = jSONObject.getBoolean("f");
                double parseDouble = Double.parseDouble(jSONObject.getString("d"));
                // "da" is the ads cutoff version and defaults to 2.0 when absent.
                double parseDouble2 = Double.parseDouble(jSONObject.optString("da", "2.0"));
                remoteConfigManager.updateInfo.message = jSONObject.getString("c");
                try {
                    // Both versions are compared as doubles, e.g. remote "d" 1.5 against
                    // versionName "1.4" sets updateAvailable. A versionName that is not a plain
                    // number makes this throw; the catch leaves updateAvailable at its default and
                    // the ads flags untouched, and the launch still goes ahead.
                    PackageInfo packageInfo = remoteConfigManager.context.getPackageManager().getPackageInfo(remoteConfigManager.context.getPackageName(), 0);
                    if (parseDouble > Double.parseDouble(packageInfo.versionName)) {
                        remoteConfigManager.updateInfo.updateAvailable = true;
                    } else {
                        remoteConfigManager.updateInfo.updateAvailable = false;
                    }
                    // With cutoff 2.0, version 1.9 keeps ads on, while versions 2.0 and above
                    // switch off both ads and isUpdateEnabled.
                    boolean belowAdsCutoff = parseDouble2 > Double.parseDouble(packageInfo.versionName);
                    if (!belowAdsCutoff) {
                        remoteConfigManager.settings.adsEnabled = false;
                        remoteConfigManager.settings.isUpdateEnabled = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RemoteConfigManager.HostActivity hostActivity = remoteConfigManager.host;
                UpdateInfo updateInfo = remoteConfigManager.updateInfo;
                // The host must be an EditorActionHandler whose target is the SplashActivity;
                // anything else throws and the outer catch skips the launch.
                SplashActivity splashActivity = (SplashActivity) ((EditorActionHandler) hostActivity).target;
                int requestCode = SplashActivity.PERMISSION_REQUEST_CODE;
                splashActivity.getClass();
                // The constructor does all the work (consent update plus the first launch
                // attempt), so the object is not stored.
                new SplashLauncher(splashActivity, new RemoveAllTask(splashActivity, updateInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
