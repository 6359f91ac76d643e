/*
 * Moves from the splash screen to the intro screen: in b() it opens IntroScreenActivity from the
 * SplashActivity held by the manager's listener and finishes that splash activity, while the other
 * callbacks do nothing.
 */
package ads;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.king.desy.xolo.IntroScreen.IntroScreenActivity;
import com.king.desy.xolo.Main.SplashActivity;
import app.editor.core.ActionDispatcher;

public final class SplashDismissCallback extends FullScreenContentCallback {

    public final SplashAdManager manager;

    public SplashDismissCallback(SplashAdManager manager) {

        this.manager = manager;
    }

    @Override
    public void e() {
    }

    @Override
    public void b() {

        // With no listener set, no activity is started and the splash activity is not finished.
        if (manager.listener != null) {

            // The listener must be an ActionDispatcher whose target is a SplashActivity, or these
            // casts throw.
            SplashActivity target = (SplashActivity) ((ActionDispatcher) manager.listener).target;

            Intent intent = new Intent(target, IntroScreenActivity.class);

            target.startActivity(intent);

            // finish activity
            target.finish();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(
            AdError error) {
    }
}
